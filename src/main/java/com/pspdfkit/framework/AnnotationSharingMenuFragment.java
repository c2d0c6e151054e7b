/*
 * Shares the payload of a single annotation with a chosen ShareTarget, and ties the ActionMenu and
 * the sharing controller to the host activity's lifecycle. show() finds or creates the instance
 * under a fixed tag, stores the PdfFragment and the annotation, and adds the fragment
 * synchronously; a SharingMenu then calls performShare with the chosen target. performShare may
 * fill sharingController, and onResume reattaches it and actionMenu to the current activity while
 * onPause detaches both. When the fragment is created without a parent it is retained, so these
 * fields outlive a recreated activity.
 */
package com.pspdfkit.framework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.sharing.DefaultEmbeddedFileSharingController;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingIntentHelper;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareTarget;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.actionmenu.ActionMenu;
import com.pspdfkit.ui.actionmenu.SharingMenu;

public final class AnnotationSharingMenuFragment extends Fragment implements SharingMenu.SharingMenuListener {

    /**
     * Set by show() and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public PdfFragment pdfFragment;
    public Annotation annotation;
    public ActionMenu actionMenu;
    /**
     * Holds the controller from the latest file or stamp share so that onResume and onPause can
     * reattach or detach it; text shares leave it unchanged.
     */
    public DocumentSharingController sharingController;

    @Override // com.pspdfkit.ui.actionmenu.SharingMenu.SharingMenuListener
    public final void performShare(ShareTarget shareTarget) {
        // An activity is needed as the context for controllers and intents, and without an
        // annotation there is nothing to share.
        if (getActivity() == null || this.annotation == null) {
            return;
        }
        // Only file, stamp, free-text and note annotations have a payload here; every other type
        // returns without doing anything.
        switch (this.annotation.getType()) {
            case FILE:
                EmbeddedFile file = ((FileAnnotation) this.annotation).getFile();
                if (file == null) {
                    return;
                }
                // The new controller is stored as it is created, so a pause and resume during the
                // share detach and reattach it.
                DocumentSharingManager.shareEmbeddedFile(file, this.sharingController = new DefaultEmbeddedFileSharingController(getActivity(), shareTarget));
                return;
            case STAMP:
                Bitmap bitmap = ((StampAnnotation) this.annotation).getBitmap();
                if (bitmap == null) {
                    return;
                }
                // A stamp shares its bitmap through the same embedded-file controller type used
                // for files.
                DocumentSharingManager.shareBitmap(bitmap, this.sharingController = new DefaultEmbeddedFileSharingController(getActivity(), shareTarget));
                return;
            case FREETEXT:
            case NOTE:
                String contents = this.annotation.getContents();
                // Null or zero-length contents mean there is no text to send, so nothing happens.
                if (TextUtils.isEmpty(contents)) {
                    return;
                }
                Intent shareTextIntent = DocumentSharingIntentHelper.getShareTextIntent(contents);
                // Setting the package limits which activities can resolve the intent to those of
                // the chosen app.
                shareTextIntent.setPackage(shareTarget.getPackageName());
                startActivity(shareTextIntent);
                return;
            default:
                return;
        }
    }

    /**
     * Reusing the instance found under the tag avoids adding a second fragment; the given fragment
     * and annotation overwrite what an earlier call left.
     */
    public static AnnotationSharingMenuFragment show(PdfFragment pdfFragment, Annotation annotation) {
        AnnotationSharingMenuFragment annotationSharingMenuFragment = (AnnotationSharingMenuFragment) pdfFragment.getFragmentManager().findFragmentByTag("com.pspdfkit.ui.AnnotationSharingMenuFragment.FRAGMENT_TAG");
        if (annotationSharingMenuFragment == null) {
            annotationSharingMenuFragment = new AnnotationSharingMenuFragment();
        }
        annotationSharingMenuFragment.pdfFragment = pdfFragment;
        annotationSharingMenuFragment.annotation = annotation;
        FragmentManager fragmentManager = pdfFragment.getFragmentManager();
        if (!annotationSharingMenuFragment.isAdded()) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(annotationSharingMenuFragment, "com.pspdfkit.ui.AnnotationSharingMenuFragment.FRAGMENT_TAG");
            // commitNow runs the transaction at once, so the fragment is added before the caller
            // uses the returned instance.
            beginTransaction.commitNow();
        }
        return annotationSharingMenuFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        // Rebinding here rather than at creation lets a retained instance pick up the new activity
        // after recreation.
        ActionMenu actionMenu = this.actionMenu;
        if (actionMenu != null) {
            actionMenu.onAttach(getActivity());
        }
        DocumentSharingController documentSharingController = this.sharingController;
        if (documentSharingController != null) {
            documentSharingController.onAttach(getActivity());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        ActionMenu actionMenu = this.actionMenu;
        if (actionMenu != null) {
            // Detaching on pause drops references to the activity that may be going away; onResume
            // reconnects them.
            actionMenu.onDetach();
        }
        DocumentSharingController documentSharingController = this.sharingController;
        if (documentSharingController != null) {
            documentSharingController.onDetach();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // Dropping the PdfFragment reference keeps a retained instance from holding the old
        // fragment after a configuration change.
        this.pdfFragment = null;
    }

    public AnnotationSharingMenuFragment() {
        // Only a fragment without a parent asks to be retained, so its fields survive activity
        // recreation.
        if (getParentFragment() != null) {
            return;
        }
        setRetainInstance(true);
    }
}
