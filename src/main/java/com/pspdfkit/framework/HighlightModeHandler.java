/*
 * Supplies the highlight tool and mode type to the rectangle-based mode handler, and turns the
 * rectangles it collects into a highlight annotation on the handler's current page.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.BaseRectsAnnotation;
import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.List;

/**
 * Annotation mode for highlights.
 */
public final class HighlightModeHandler extends BaseRectsModeHandler {

    public HighlightModeHandler(AnnotationModeHost host) {
        super(host);
    }

    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.HIGHLIGHT;
    }

    @Override
    public final AnnotationModeType getAnnotationType() {
        return AnnotationModeType.HIGHLIGHT_ANNOTATIONS;
    }

    @Override
    public final BaseRectsAnnotation createAnnotation(List rects) {
        // An empty rectangle list returns null instead of an annotation with no area.
        if (!rects.isEmpty()) {
            return new HighlightAnnotation(pageIndex, rects);
        }
        return null;
    }
}
