// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import java.util.List;

public class PageDrawableLayer {
    public PageDrawableLayer(PageView p0, State p1) {
    }
    public Object /*CHAIN*/ drawables;
    public void recycle() { }
    public Object redactionPreview;
    public void refreshDrawables() { }
    public void setDrawableProviders(List<PdfDrawableProvider> p0) { }
}
