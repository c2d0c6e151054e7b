// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.listeners;

import com.pspdfkit.document.PdfDocument;

/** Document listener whose callbacks do nothing unless overridden. */
public class SimpleDocumentListener {
    public void onDocumentLoaded(PdfDocument document) { }

    public void onPageChanged(PdfDocument document, int pageIndex) { }
}
