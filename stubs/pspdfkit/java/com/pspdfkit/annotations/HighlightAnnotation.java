// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.List;

public class HighlightAnnotation extends TextMarkupAnnotation {
    public HighlightAnnotation(int pageIndex, List<RectF> rects) { super(pageIndex, rects); }

    @Override public AnnotationType getType() { return AnnotationType.HIGHLIGHT; }
}
