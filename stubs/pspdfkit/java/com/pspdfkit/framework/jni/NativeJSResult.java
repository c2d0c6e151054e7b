// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** The result of running a script: an error, or none. */
public class NativeJSResult {
    public final Throwable error;

    public NativeJSResult(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
