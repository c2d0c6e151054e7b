// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

public enum NativeProcessorErrorType {
    CANCELLED,
    FILE_ERROR,
    PROCESSING_ERROR
}
