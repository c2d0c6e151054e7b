// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/** Copy, cut and paste of annotations. */
public interface AnnotationClipboardActions {
    boolean canPaste();

    Completable copy(Annotation annotation);

    Completable cut(Annotation annotation);

    Maybe<Annotation> paste(int pageIndex);

    Maybe<Annotation> pasteAt(int pageIndex, PointF pdfPoint);
}
