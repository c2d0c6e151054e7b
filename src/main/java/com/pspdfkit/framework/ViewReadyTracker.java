package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Collects annotation views and calls one listener once all of them have reported ready.
 */
public final class ViewReadyTracker {

    /**
     * This callback is called when all pending {@link com.pspdfkit.framework.AnnotationView}s are ready.
     */
    public interface OnAllViewsReadyListener {
        void onAllViewsReady();
    }

    /** Set of the views we are still waiting for. */
    public final Set<AnnotationView> pendingViews = Collections.synchronizedSet(new HashSet<AnnotationView>());

    /** Callback to call, when all views are ready. */
    public OnAllViewsReadyListener readyCallback;

    /**
     * Must be called before callOnReady. Once a listener is set, this throws.
     */
    public final <T extends Annotation> void addPendingView(final AnnotationView<T> annotationView) {
        if (readyCallback != null) {
            throw new IllegalStateException("Calling add() not allowed after callOnReady().");
        }

        pendingViews.add(annotationView);
        annotationView.setOnReadyListener(new AnnotationView.ViewReadyListener<T>() {
            @Override
            public final void onReady(AnnotationView<T> annotationView) {
                pendingViews.remove(annotationView);

                // The listener fires at most once and is then cleared. Views that become ready
                // before a listener is set just leave the pending set.
                if (readyCallback != null && pendingViews.isEmpty()) {
                    readyCallback.onAllViewsReady();
                    readyCallback = null;
                }
            }
        });
    }

    public final void callOnReady(OnAllViewsReadyListener listener) {
        readyCallback = listener;

        // With no pending views, the listener fires immediately.
        if (pendingViews.isEmpty()) {
            readyCallback.onAllViewsReady();
            readyCallback = null;
        }
    }
}
