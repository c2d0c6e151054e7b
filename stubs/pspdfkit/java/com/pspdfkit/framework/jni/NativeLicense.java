// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** The licence of the native layer. The stand-in holds no licence: it licenses nothing. */
public final class NativeLicense {
    private NativeLicense() {
    }

    public static String rawJsonString() {
        return "{\"licensed\":false,\"features\":[],\"message\":\"No licence: this build runs the SDK stand-in, which licenses no feature.\"}";
    }
}
