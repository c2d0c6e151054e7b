// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.processor;

import java.io.OutputStream;

import io.reactivex.Flowable;

/** Writes processed documents; without a PDF engine processing fails. */
public final class PdfProcessor {
    private PdfProcessor() { }

    public static Flowable<ProcessorProgress> processDocumentAsync(PdfProcessorTask task, OutputStream outputStream) {
        return Flowable.error(new PdfProcessorException("No PDF engine in the stand-in"));
    }

    public static class ProcessorProgress {
        private final int pagesProcessed;
        private final int totalPages;

        public ProcessorProgress(int pagesProcessed, int totalPages) {
            this.pagesProcessed = pagesProcessed;
            this.totalPages = totalPages;
        }
    }
}
