// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.drawable;

import android.content.Context;

import com.pspdfkit.document.PdfDocument;

import java.util.List;

/** Supplies drawables for a page. */
public abstract class PdfDrawableProvider {
    public abstract List<? extends PdfDrawable> getDrawablesForPage(Context context, PdfDocument document, int pageIndex);
}
