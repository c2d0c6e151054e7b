// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

public class SquareAnnotation extends ShapeAnnotation {
    public SquareAnnotation(int pageIndex, RectF rect) {
        super(pageIndex);
        setBoundingBox(rect);
    }

    @Override public AnnotationType getType() { return AnnotationType.SQUARE; }
}
