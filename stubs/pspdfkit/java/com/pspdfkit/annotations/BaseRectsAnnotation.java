// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRectsAnnotation extends Annotation {
    private final List<RectF> rects;

    protected BaseRectsAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        this.rects = new ArrayList<>(rects);
    }
}
