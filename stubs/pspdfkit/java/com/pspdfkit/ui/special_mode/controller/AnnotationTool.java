// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.AnnotationType;

/** The annotation creation tools and the annotation type each one makes. */
public enum AnnotationTool {
    NONE(AnnotationType.NONE),
    HIGHLIGHT(AnnotationType.HIGHLIGHT),
    STRIKEOUT(AnnotationType.STRIKEOUT),
    UNDERLINE(AnnotationType.UNDERLINE),
    SQUIGGLY(AnnotationType.SQUIGGLY),
    FREETEXT(AnnotationType.FREETEXT),
    FREETEXT_CALLOUT(AnnotationType.FREETEXT),
    INK(AnnotationType.INK),
    SIGNATURE(AnnotationType.NONE),
    NOTE(AnnotationType.NOTE),
    LINE(AnnotationType.LINE),
    SQUARE(AnnotationType.SQUARE),
    CIRCLE(AnnotationType.CIRCLE),
    POLYGON(AnnotationType.POLYGON),
    POLYLINE(AnnotationType.POLYLINE),
    STAMP(AnnotationType.STAMP),
    IMAGE(AnnotationType.STAMP),
    CAMERA(AnnotationType.STAMP),
    ERASER(AnnotationType.NONE),
    REDACTION(AnnotationType.REDACT);

    private final AnnotationType annotationType;

    AnnotationTool(AnnotationType annotationType) { this.annotationType = annotationType; }

    public AnnotationType toAnnotationType() { return annotationType; }
}
