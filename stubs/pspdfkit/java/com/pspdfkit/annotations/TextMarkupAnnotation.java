// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.List;

public abstract class TextMarkupAnnotation extends BaseRectsAnnotation {
    protected TextMarkupAnnotation(int pageIndex, List<RectF> rects) { super(pageIndex, rects); }

    /** The marked text; without a PDF engine no page text is known. */
    public String getHighlightedText() { return null; }
}
