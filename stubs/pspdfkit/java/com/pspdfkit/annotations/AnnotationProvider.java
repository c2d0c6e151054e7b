// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import java.util.EnumSet;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface AnnotationProvider {
    List<Annotation> getAnnotations(int pageIndex);

    Observable<List<Annotation>> getAnnotationsAsync(int pageIndex);

    Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber);

    Observable<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types, int fromPageIndex, int pageCount);

    void addAnnotationToPage(Annotation annotation);

    Completable addAnnotationToPageAsync(Annotation annotation);

    void removeAnnotationFromPage(Annotation annotation);

    void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);

    void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);

    interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);
    }
}
