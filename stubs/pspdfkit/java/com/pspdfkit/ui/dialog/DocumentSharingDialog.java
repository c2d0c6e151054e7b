// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.dialog;

import com.pspdfkit.document.sharing.SharingOptions;

public class DocumentSharingDialog {
    public interface SharingDialogListener {
        void onAccept(SharingOptions sharingOptions);

        void onDismiss();
    }
}
