// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.note;

/** Review states of an annotation's replies: the stand-in documents have none. */
public class AnnotationReviewSummary {
}
