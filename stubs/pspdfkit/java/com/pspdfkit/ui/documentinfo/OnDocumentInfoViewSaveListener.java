// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.documentinfo;

import com.pspdfkit.document.PdfDocument;

public interface OnDocumentInfoViewSaveListener {
    void onDocumentInfoChangesSaved(PdfDocument document);
}
