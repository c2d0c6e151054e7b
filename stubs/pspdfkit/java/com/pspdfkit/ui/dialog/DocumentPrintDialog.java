// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.dialog;

import com.pspdfkit.document.printing.PrintOptions;

public class DocumentPrintDialog {
    public interface PrintDialogListener {
        void onAccept(PrintOptions printOptions);

        void onDismiss();
    }
}
