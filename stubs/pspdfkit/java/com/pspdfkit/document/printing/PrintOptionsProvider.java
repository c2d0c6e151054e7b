// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.printing;

import com.pspdfkit.document.PdfDocument;

public interface PrintOptionsProvider {
    PrintOptions createPrintOptions(PdfDocument document, int currentPage);
}
