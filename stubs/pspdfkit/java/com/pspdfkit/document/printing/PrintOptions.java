// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.printing;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.List;

public class PrintOptions {
    private final PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode;
    private final List<Range> printRanges;

    public PrintOptions(boolean printAnnotations, List<Range> printRanges) {
        this.annotationProcessingMode = printAnnotations
                ? PdfProcessorTask.AnnotationProcessingMode.FLATTEN : PdfProcessorTask.AnnotationProcessingMode.DELETE;
        this.printRanges = printRanges;
    }

    public PdfProcessorTask.AnnotationProcessingMode getAnnotationProcessingMode() { return annotationProcessingMode; }
}
