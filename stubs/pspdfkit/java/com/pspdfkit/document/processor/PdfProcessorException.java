// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.processor;

public class PdfProcessorException extends RuntimeException {
    public PdfProcessorException(String message) { super(message); }
}
