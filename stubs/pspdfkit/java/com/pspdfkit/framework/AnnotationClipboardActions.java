// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.PointF;
import com.pspdfkit.annotations.Annotation;
import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface AnnotationClipboardActions {
    boolean canPaste();
    Completable copy(Annotation p0);
    Completable cut(Annotation p0);
    Maybe<Annotation> paste(int p0);
    Maybe<Annotation> pasteAt(int p0, PointF p1);
}
