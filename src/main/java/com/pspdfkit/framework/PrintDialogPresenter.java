/*
 * Holds a document and print settings for a DocumentPrintDialog, and prints once the user accepts.
 * createPrintDialogListener returns a listener that clears dialogVisible on dismiss or accept. On
 * accept it also passes the document and the chosen PrintOptions to DocumentPrintManager. It then
 * records a "print" analytics event carrying the annotation processing mode.
 */
package com.pspdfkit.framework;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.printing.DocumentPrintManager;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.printing.PrintOptionsProvider;
import com.pspdfkit.ui.dialog.DocumentPrintDialog;
import com.pspdfkit.ui.dialog.DocumentPrintDialogFactory;

public final class PrintDialogPresenter {
    public final PdfDocument document;
    public DocumentPrintDialogFactory dialogFactory;
    public boolean dialogVisible;
    public final PrintOptionsProvider optionsProvider;
    public final int requestCode;
    public FragmentActivity activity;
    public final String title;

    public PrintDialogPresenter(FragmentActivity fragmentActivity, PdfDocument pdfDocument, DocumentPrintDialogFactory documentPrintDialogFactory, PrintOptionsProvider printOptionsProvider, int requestCode, String title) {
        this.activity = fragmentActivity;
        this.document = pdfDocument;
        this.dialogFactory = documentPrintDialogFactory;
        this.optionsProvider = printOptionsProvider;
        this.requestCode = requestCode;
        this.title = title;
    }

    /**
     * The listener prints with the activity passed here, not the activity field, so a null or
     * stale field does not affect printing.
     */
    public final DocumentPrintDialog.PrintDialogListener createPrintDialogListener(final FragmentActivity fragmentActivity) {
        return new DocumentPrintDialog.PrintDialogListener() {
            @Override // com.pspdfkit.ui.dialog.DocumentPrintDialog.PrintDialogListener
            public final void onDismiss() {
                PrintDialogPresenter.this.dialogVisible = false;
            }

            @Override // com.pspdfkit.ui.dialog.DocumentPrintDialog.PrintDialogListener
            public final void onAccept(PrintOptions printOptions) {
                PrintDialogPresenter.this.dialogVisible = false;
                // The dialog flag is cleared before printing starts, so it is already false if
                // print throws.
                DocumentPrintManager.get().print(fragmentActivity, PrintDialogPresenter.this.document, printOptions);
                // The event records the enum name of the chosen annotation processing mode.
                AnalyticsTracker.getAnalytics().event("print").addParam("processing_mode", printOptions.getAnnotationProcessingMode().name()).send();
            }
        };
    }
}
