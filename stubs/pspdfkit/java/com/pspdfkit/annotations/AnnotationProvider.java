// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.view.MotionEvent;

import io.reactivex.Completable;

public interface AnnotationProvider {
    void addAnnotationToPage(Annotation annotation);

    Completable addAnnotationToPageAsync(Annotation annotation);

    void removeAnnotationFromPage(Annotation annotation);

    interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);
    }
}
