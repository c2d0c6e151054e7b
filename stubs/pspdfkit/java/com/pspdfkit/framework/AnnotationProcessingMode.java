// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class AnnotationProcessingMode {
    // TODO kotlin member FLATTEN (member, no signature: kotlinc:static/companion)
}
