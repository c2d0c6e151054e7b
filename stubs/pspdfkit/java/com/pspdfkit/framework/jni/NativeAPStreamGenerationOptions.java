// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** Options the native layer asks an appearance stream to be made with. */
public enum NativeAPStreamGenerationOptions {
    USE_PRIMARY_COLOR,
    CLIP_TO_BOUNDS
}
