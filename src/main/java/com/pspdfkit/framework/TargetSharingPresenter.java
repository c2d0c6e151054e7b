/*
 * Shares a PdfDocument with one specific ShareTarget once a DocumentSharingDialog accepts options.
 * The listener from createDialogListener clears dialogVisible and, on accept, calls shareDocument.
 * shareDocument sends the document to the target's app through DocumentSharingManager, stores the
 * returned controller and logs a "share" event. The event names the package and the action.
 */
package com.pspdfkit.framework;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.ShareTarget;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.document.sharing.SharingOptionsProvider;
import com.pspdfkit.ui.dialog.DocumentSharingDialog;
import com.pspdfkit.ui.dialog.DocumentSharingDialogFactory;

public final class TargetSharingPresenter {
    public final PdfDocument document;
    public final ShareAction shareAction;
    public FragmentActivity activity;
    public final String title;

    public final DocumentSharingDialogFactory dialogFactory;
    public boolean dialogVisible;
    public final int requestCode;
    public final ShareTarget shareTarget;
    public DocumentSharingController sharingController;
    public SharingOptionsProvider sharingOptionsProvider;

    public TargetSharingPresenter(FragmentActivity fragmentActivity, PdfDocument pdfDocument, DocumentSharingDialogFactory documentSharingDialogFactory, SharingOptionsProvider sharingOptionsProvider, ShareTarget shareTarget, int requestCode, String title) {
        this.activity = fragmentActivity;
        this.document = pdfDocument;
        this.dialogFactory = documentSharingDialogFactory;
        this.sharingOptionsProvider = sharingOptionsProvider;
        // The target must be non-null, because its action is read here during construction.
        this.shareAction = shareTarget.getShareAction();
        this.shareTarget = shareTarget;
        this.requestCode = requestCode;
        this.title = title;
    }

    public final void shareDocument(SharingOptions sharingOptions) {
        if (this.activity == null) {
            return;
        }
        ShareTarget shareTarget = this.shareTarget;
        // With no target, the document goes through the action-based share, and the event records
        // only the action name.
        if (shareTarget == null) {
            this.sharingController = DocumentSharingManager.shareDocument(this.activity, this.document, this.shareAction, sharingOptions);
            AnalyticsTracker.getAnalytics().event("share").addParam("action", this.shareAction.name()).send();
            return;
        }
        // The target-specific share is used here, and each call replaces the stored controller
        // with the new one.
        this.sharingController = DocumentSharingManager.shareDocument(this.activity, this.document, shareTarget, sharingOptions);
        AnalyticsTracker.getAnalytics().event("share").addParam("package_name", this.shareTarget.getPackageName()).addParam("action", this.shareTarget.getShareAction().name()).send();
    }

    public final DocumentSharingDialog.SharingDialogListener createDialogListener() {
        return new DocumentSharingDialog.SharingDialogListener() {
            @Override // com.pspdfkit.ui.dialog.DocumentSharingDialog.SharingDialogListener
            public final void onDismiss() {
                TargetSharingPresenter.this.dialogVisible = false;
            }

            @Override // com.pspdfkit.ui.dialog.DocumentSharingDialog.SharingDialogListener
            public final void onAccept(SharingOptions sharingOptions) {
                // The flag is cleared before sharing, so it reads false even if shareDocument
                // returns early because the activity is null.
                TargetSharingPresenter.this.dialogVisible = false;
                TargetSharingPresenter.this.shareDocument(sharingOptions);
            }
        };
    }
}
