// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import com.pspdfkit.document.PdfDocument;

public interface SharingOptionsProvider {
    SharingOptions createSharingOptions(PdfDocument document, int currentPage);
}
