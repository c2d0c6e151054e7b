/*
 * Holds what is needed to share a whole PdfDocument with a fixed ShareAction, and shares it once a
 * DocumentSharingDialog accepts options. The listener from createSharingDialogListener clears
 * dialogVisible on dismiss or accept. On accept it calls shareDocument, which stores the returned
 * controller and sends a "share" analytics event.
 */
package com.pspdfkit.framework;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.ui.dialog.DocumentSharingDialog;
import com.pspdfkit.ui.dialog.DocumentSharingDialogFactory;

public final class DocumentSharingPresenter {
    public final PdfDocument document;
    public final ShareAction shareAction;
    /**
     * Not final; shareDocument returns without sharing or logging while it is null.
     */
    public FragmentActivity activity;
    public final String title;

    public DocumentSharingDialogFactory dialogFactory;
    /**
     * Both listener callbacks clear this, so it reads false after the dialog closes either way.
     */
    public boolean dialogVisible;
    public final int requestCode;
    public DocumentSharingController sharingController;

    public DocumentSharingPresenter(FragmentActivity fragmentActivity, PdfDocument pdfDocument, DocumentSharingDialogFactory documentSharingDialogFactory, ShareAction shareAction, int requestCode, String title) {
        this.activity = fragmentActivity;
        this.document = pdfDocument;
        this.dialogFactory = documentSharingDialogFactory;
        this.shareAction = shareAction;
        this.requestCode = requestCode;
        this.title = title;
    }

    public final void shareDocument(SharingOptions sharingOptions) {
        if (this.activity == null) {
            return;
        }
        // Each call replaces the previously stored controller with the one for this share.
        this.sharingController = DocumentSharingManager.shareDocument(this.activity, this.document, this.shareAction, sharingOptions);
        // The event records only the share action's enum name and is sent right after the share
        // starts.
        AnalyticsTracker.getAnalytics().event("share").addParam("action", this.shareAction.name()).send();
    }

    public final DocumentSharingDialog.SharingDialogListener createSharingDialogListener() {
        return new DocumentSharingDialog.SharingDialogListener() {
            @Override // com.pspdfkit.ui.dialog.DocumentSharingDialog.SharingDialogListener
            public final void onDismiss() {
                DocumentSharingPresenter.this.dialogVisible = false;
            }

            @Override // com.pspdfkit.ui.dialog.DocumentSharingDialog.SharingDialogListener
            public final void onAccept(SharingOptions sharingOptions) {
                DocumentSharingPresenter.this.dialogVisible = false;
                DocumentSharingPresenter.this.shareDocument(sharingOptions);
            }
        };
    }
}
