// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** Where an appearance stream came from. */
public enum NativeAPStreamOrigin {
    NATIVE,
    CUSTOM
}
