package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.view.View;

import com.pspdfkit.annotations.Annotation;

/**
 * View for one annotation of type T. getAnnotation may return null; createLayoutParams then keeps
 * the existing page rect. ViewReadyTracker registers through setOnReadyListener and expects
 * onReady to be called with this view once it is ready. The same T is used for the view's
 * annotation and its ready callback.
 */
public interface AnnotationView<T extends Annotation> {

    /**
     * Callback when annotation view is ready.
     * @param <T> the type of the annotation that is ready.
     */
    interface ViewReadyListener<T extends Annotation> {
        /**
         * Annotation view is ready.
         * @param annotationView the annotation view which is ready.
         */
        void onReady(AnnotationView<T> annotationView);
    }


    /**
     * Returns the actual view.
     */
    View getView();

    /**
     * Returns the annotation.
     */
    T getAnnotation();

    /**
     * Free resources etc.
     */
    void release();

    /**
     * Applies a transformation matrix and the zoom factor to the view.
     */
    void applyTransform(Matrix transform, float zoomScale);

    /**
     * Sets the currently selected state to the view.
     * @return True if actually changed.
     */
    boolean setSelectedState(boolean selected);

    /**
     * Returns whether the view is selected.
     */
    boolean isSelected();

    /**
     * Returns true if the annotation associated with this view was modified.
     */
    boolean isModified();

    /**
     * Called when the view is attached.
     */
    void onAttached();

    /**
     * Called when the view is detached.
     */
    void onDetached();

    /**
     * Set the annotation for this view.
     */
    void setAnnotation(T annotation);

    /**
     * Returns true, if this view may be resized / moved by user input.
     */
    boolean isResizable();

    /**
     * Sets a callback which is called, when annotation is ready.
     * @param listener Callback.
     */
    void setOnReadyListener(ViewReadyListener<T> listener);

    /**
     * Approximate memory usage of the view in bytes.
     * @return Approximate memory usage of the view in bytes.
     */
    public int getApproximateMemoryUsage();
}
