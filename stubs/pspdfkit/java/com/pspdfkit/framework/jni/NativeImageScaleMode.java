// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

public class NativeImageScaleMode {
    // TODO kotlin member SCALE_TO_FILL (member, no signature: kotlinc:static/companion)
}
