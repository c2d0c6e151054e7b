// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

public class NativeProcessorDelegate {
    public void completion(boolean p0, String p1) { }
    public void error(NativeProcessorErrorType p0, String p1) { }
    public boolean isCanceled() { return false; }
    public void progress(int p0, int p1) { }
}
