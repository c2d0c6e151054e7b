// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import com.pspdfkit.document.processor.PdfProcessorTask;

public class SharingOptions {
    private final PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode;

    public SharingOptions(PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode) {
        this.annotationProcessingMode = annotationProcessingMode;
    }

    public PdfProcessorTask.AnnotationProcessingMode getAnnotationProcessingMode() { return annotationProcessingMode; }
}
