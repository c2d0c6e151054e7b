/*
 * Handles PDF actions for a PdfActivityImpl and returns true when it acted on one. Named print,
 * save-as, find/search and outline actions map to dialogs or view toggles on the activity. A
 * go-to-embedded action that asks for a new window looks up the embedded file by name.
 * openEmbeddedFile then turns that file into a Uri and launches a new activity of the same class
 * at the action's page. Every other action returns false.
 */
package com.pspdfkit.framework;

import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.GoToEmbeddedAction;
import com.pspdfkit.annotations.actions.NamedAction;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentActionListener;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.sharing.DocumentSharingProviderProcessor;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityImpl;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.functions.Consumer;

public final class DocumentActionHandler implements DocumentActionListener {

    public final PdfActivityImpl activityImpl;

    public DocumentActionHandler(PdfActivityImpl pdfActivityImpl) {
        this.activityImpl = pdfActivityImpl;
    }

    @Override // com.pspdfkit.document.DocumentActionListener
    public final boolean onExecuteAction(Action action) {
        switch (action.getType()) {
            case NAMED:
                NamedAction namedAction = (NamedAction) action;
                switch (namedAction.getNamedActionType()) {
                    case PRINT:
                        this.activityImpl.showPrintDialog();
                        return true;
                    case SAVEAS:
                        this.activityImpl.showSaveAsDialog();
                        return true;
                    case FIND:
                    case SEARCH:
                        this.activityImpl.getViews().toggleView(PSPDFKitViews.Type.VIEW_SEARCH);
                        return true;
                    case OUTLINE:
                        this.activityImpl.getViews().toggleView(PSPDFKitViews.Type.VIEW_OUTLINE);
                        return true;
                    default:
                        return false;
                }
            case GOTO_EMBEDDED:
                final GoToEmbeddedAction goToEmbeddedAction = (GoToEmbeddedAction) action;
                // A jump to an embedded file in the same window is not handled here and returns
                // false.
                if (!goToEmbeddedAction.isNewWindow()) {
                    return false;
                }
                PdfFragment fragment = this.activityImpl.getViews().getFragment();
                // Needs a non-empty path and a loaded document, otherwise returns false; when both
                // exist, true is returned at once, before the asynchronous lookup completes.
                if (!TextUtils.isEmpty(goToEmbeddedAction.getPdfPath()) && fragment.getDocument() != null) {
                    fragment.getDocument().getEmbeddedFilesProvider().getEmbeddedFileWithFileNameAsync(goToEmbeddedAction.getPdfPath(), true).subscribe(new Consumer<EmbeddedFile>() {
                        @Override // io.reactivex.functions.Consumer
                        public final void accept(EmbeddedFile embeddedFile) throws Exception {
                            // The page index is read from the action only when the file arrives,
                            // then passed on to choose the starting page.
                            openEmbeddedFile(DocumentActionHandler.this, embeddedFile, goToEmbeddedAction.getPageIndex());
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /** Opens the embedded file in a new activity at the given page. */
    public static void openEmbeddedFile(final DocumentActionHandler handler, EmbeddedFile embeddedFile, final int pageIndex) {
        final PdfActivity parentActivity = handler.activityImpl.getParentActivity();
        // subscribeOn runs the preparation on the scheduler returned by getScheduler(10), and the
        // success consumer starts the activity on whichever thread delivers the Uri.
        DocumentSharingProviderProcessor.prepareEmbeddedFileForSharing(parentActivity, embeddedFile).subscribeOn(AnalyticsTracker.getSchedulers().getScheduler(10)).subscribe(new Consumer<Uri>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Uri uri) throws Exception {
                // The new activity copies the current configuration and overrides only the page;
                // for example, a pageIndex of 4 opens the embedded PDF at page index 4 with every
                // other setting unchanged.
                PdfActivityConfiguration build = new PdfActivityConfiguration.Builder(handler.activityImpl.getConfiguration()).page(pageIndex).build();
                // Using parentActivity.getClass() launches the same activity class as the current
                // one, subclasses included.
                parentActivity.startActivity(PdfActivityIntentBuilder.fromUri(parentActivity, uri).activityClass(parentActivity.getClass()).configuration(build).build());
            }
        }, new Consumer<Throwable>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Throwable throwable) throws Exception {
                // The embedded file could not be prepared, so it is not opened.
            }
        });
    }
}
