// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** Receives the progress of a native document processing run. */
public abstract class NativeProcessorDelegate {
    public abstract void progress(int processedPages, int totalPages);

    public abstract void error(NativeProcessorErrorType errorType, String errorText);

    public abstract void completion(boolean completedAll, String completionStatus);

    public abstract boolean isCanceled();
}
