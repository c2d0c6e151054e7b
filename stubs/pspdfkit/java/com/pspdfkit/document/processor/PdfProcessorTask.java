// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.processor;

import com.pspdfkit.document.PdfDocument;

public class PdfProcessorTask {
    private final PdfDocument document;
    private boolean applyRedactions;

    private PdfProcessorTask(PdfDocument document) { this.document = document; }

    public static PdfProcessorTask fromDocument(PdfDocument document) { return new PdfProcessorTask(document); }

    public PdfProcessorTask applyRedactions() { this.applyRedactions = true; return this; }

    public enum AnnotationProcessingMode {
        KEEP, FLATTEN, DELETE, PRINT
    }
}
