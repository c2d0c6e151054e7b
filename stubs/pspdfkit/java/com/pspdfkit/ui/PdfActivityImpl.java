// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.printing.PrintOptions;

/** What the activity offers its action handlers; printing and saving need a PDF engine. */
public interface PdfActivityImpl {
    PdfActivity getParentActivity();

    PdfActivityConfiguration getConfiguration();

    PSPDFKitViews getViews();

    void showPrintDialog();

    void performPrint(PrintOptions printOptions);

    void showSaveAsDialog();
}
