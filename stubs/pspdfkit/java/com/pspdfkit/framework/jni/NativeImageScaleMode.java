// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

public enum NativeImageScaleMode {
    SCALE_TO_FILL,
    SCALE_TO_FIT
}
