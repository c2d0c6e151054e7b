package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/** Objects that implement this are able to handle annotation tools.  */
public interface AnnotationToolProvider extends AnnotationModeHandler {

    /** Gets the annotation tool. */
    AnnotationTool getAnnotationTool();
}
