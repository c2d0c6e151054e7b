// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.BaseRectsAnnotation;

import java.util.List;

/** Base of the modes that create a text markup annotation from selected text rects. */
public abstract class BaseRectsModeHandler extends BaseAnnotationMode {
    public int pageIndex;

    public BaseRectsModeHandler(AnnotationModeHost host) {
        super(host);
    }

    public abstract BaseRectsAnnotation createAnnotation(List rects);

    @Override
    public AnnotationProperties createAnnotationProperties() {
        return null;
    }
}
