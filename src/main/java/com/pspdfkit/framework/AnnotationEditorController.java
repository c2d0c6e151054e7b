/*
 * Opens an annotation editor for a chosen annotation and handles what happens when that editor is
 * dismissed. Each shown editor gets a DismissListener that looks up the edited annotation in the
 * document view's current document. If deletion was requested, that listener removes a note
 * annotation from its page, recording the removal first, or clears the contents of any other
 * annotation type. It then pushes the annotation's state to its native object and refreshes it in
 * the document view.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.editor.AnnotationEditor;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

public final class AnnotationEditorController implements AnnotationEditorHost {

    public final DocumentView documentView;
    public PdfFragment fragment;
    public AnnotationChangeRecorder recorder;

    public AnnotationEditorController(DocumentView documentView, PdfFragment fragment, AnnotationChangeRecorder recorder) {
        this.documentView = documentView;
        this.fragment = fragment;
        this.recorder = recorder;
    }

    @Override
    public void showEditor(@NonNull Annotation annotation, boolean showSelectionHandles) {
        // A null editor means none is available for this annotation; nothing is shown and no
        // listener is attached.
        final AnnotationEditor annotationEditor = AnnotationEditor.forAnnotation(annotation, fragment, recorder);
        if (annotationEditor == null) {
            return;
        }

        annotationEditor.setOnDismissedListener(new DismissListener());
        annotationEditor.show(showSelectionHandles);
    }

    public final class DismissListener implements AnnotationEditor.OnDismissedListener {

        @Override
        public void onAnnotationEditorDismissed(final AnnotationEditor annotationEditor, final boolean annotationDeleted) {
            // The document is read when the editor closes, not when it opened, so a view with no
            // document at that moment skips all syncing and refreshing.
            final PdfDocument document = documentView.getDocument();
            if (document == null) {
                return;
            }

            //noinspection ResultOfMethodCallIgnored
            annotationEditor
                .getAnnotation(document)
                .subscribe(
                    new Consumer<Annotation>() {
                        @Override
                        public void accept(Annotation annotation) throws Exception {
                            handleDismissedAnnotation(annotationDeleted, document, annotation);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If the lookup fails, the failure is only logged; the annotation is
                            // neither removed, synced nor refreshed.
                            PdfLog.d("PSPDFKit.AnnotationEditor", throwable, "Annotation to remove was not found!");
                        }
                    }
                );

        }

        /**
         * A deletion request fully removes only NOTE annotations; for every other type it just
         * sets the contents to null and the annotation stays on its page.
         */
        private void handleDismissedAnnotation(boolean deleteNote, PdfDocument document, Annotation annotation) throws Exception {
            if (deleteNote) {
                if (annotation.getType() == AnnotationType.NOTE) {
                    // The removal is recorded before the annotation is taken off its page.
                    recorder.record(AnnotationChangeFactory.createRemoval(annotation));
                    document.getAnnotationProvider().removeAnnotationFromPage(annotation);
                    // The page may have no layout, for example when it is not currently laid out;
                    // the page editor refresh is then skipped.
                    PageLayout pageLayout = documentView.getPageLayout(annotation.getPageIndex());
                    if (pageLayout != null) {
                        pageLayout.getPageEditor().refresh(true, false);
                    }
                } else {
                    annotation.setContents(null);
                }
            }

            // Only annotations still attached get synchronized.
            if (annotation.isAttached()) {
                // Synchronize the new state to the native object.
                annotation.getInternal().synchronizeToNativeObjectIfAttached();
            }

            // Runs in every case, whether or not anything was deleted or cleared.
            documentView.refreshAnnotation(annotation);
        }
    }
}
