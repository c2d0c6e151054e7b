// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.printing;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;

/** Printing needs a renderer: the stand-in never offers it. */
public final class DocumentPrintManager {
    private static final DocumentPrintManager INSTANCE = new DocumentPrintManager();

    private DocumentPrintManager() { }

    public static DocumentPrintManager get() { return INSTANCE; }

    public boolean isPrintingAvailable(PdfActivityConfiguration configuration) { return false; }

    /** Nothing is printed: there is no renderer. */
    public void print(FragmentActivity activity, PdfDocument document, PrintOptions options) { }

    public boolean isPrintingEnabled(PdfActivityConfiguration configuration, PdfDocument document) { return false; }
}
