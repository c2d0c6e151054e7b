// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.editor;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationChangeRecorder;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.Maybe;

/** Edits an annotation's text; the stand-in has no editor UI, so showing it dismisses it at once. */
public class AnnotationEditor {
    private final Annotation annotation;
    private OnDismissedListener onDismissedListener;

    private AnnotationEditor(Annotation annotation) { this.annotation = annotation; }

    public static AnnotationEditor forAnnotation(Annotation annotation, PdfFragment fragment, AnnotationChangeRecorder recorder) {
        return new AnnotationEditor(annotation);
    }

    public void setOnDismissedListener(OnDismissedListener listener) { this.onDismissedListener = listener; }

    public void show(boolean showSelectionHandles) {
        if (onDismissedListener != null) {
            onDismissedListener.onAnnotationEditorDismissed(this, false);
        }
    }

    public Maybe<Annotation> getAnnotation(PdfDocument document) { return Maybe.just(annotation); }

    public interface OnDismissedListener {
        void onAnnotationEditorDismissed(AnnotationEditor annotationEditor, boolean annotationDeleted);
    }
}
