// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.rendering;

import android.graphics.Bitmap;

import com.pspdfkit.ui.drawable.PdfDrawable;

import java.util.List;

/** Options of one page render: public fields, as set by the caller. */
public class PageRenderConfiguration {
    public int paperColor;
    public Integer formHighlightColor;
    public Integer formItemHighlightColor;
    public Integer formRequiredFieldBorderColor;
    public boolean invertColors;
    public boolean toGrayscale;
    public boolean redactionAnnotationPreviewEnabled;
    public boolean useCache = true;
    public Bitmap reuseBitmap;
    public List<PdfDrawable> renderedDrawables;
    public int regionX;
    public int regionY;
    public int regionFullPageWidth;
    public int regionFullPageHeight;
}
