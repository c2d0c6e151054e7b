package com.pspdfkit.annotations.defaults;

/**
 * List of annotation properties which can be reported as available and
 * used for overriding of default values.
 */
public enum AnnotationProperty {
    /** Annotation color property. */
    COLOR,
    /** Annotation fill color property. */
    FILL_COLOR,
    /** Annotation thickness property. */
    THICKNESS,
    /** Annotation text size property. */
    TEXT_SIZE,
    /** Annotation border style property. */
    BORDER_STYLE,
    /** Annotation line ends property. */
    LINE_ENDS,
    /** Annotation line ends fill color property. */
    LINE_ENDS_FILL_COLOR,
    /** Annotation note property. */
    ANNOTATION_NOTE,
    /** Annotation alpha property. */
    ANNOTATION_ALPHA,
    /** Annotation font property. */
    FONT,
    /** Annotation outline color property. */
    OUTLINE_COLOR,
    /** Annotation repeat overlay text property. */
    REPEAT_OVERLAY_TEXT,
    /** Annotation overlay text property. */
    OVERLAY_TEXT,
    /** Annotation note icon property. */
    NOTE_ICON
}
