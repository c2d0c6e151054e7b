// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.configuration.PdfConfiguration;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/** Copy, cut and paste of annotations; the stand-in keeps the copied annotation but cannot paste it. */
public class AnnotationClipboard {
    public Annotation copied;

    public AnnotationClipboard(AnnotationPreferencesManager preferencesManager, PdfConfiguration configuration, AnnotationChangeRecorder changeRecorder) {
    }

    public Completable copy(Annotation annotation) {
        return Completable.fromAction(() -> copied = annotation);
    }

    public Completable cut(Annotation annotation) {
        return copy(annotation);
    }

    public boolean canPaste() {
        return false;
    }

    public Maybe<Annotation> paste(int pageIndex) {
        return Maybe.empty();
    }

    public Maybe<Annotation> pasteAt(int pageIndex, PointF pdfPoint) {
        return Maybe.empty();
    }
}
