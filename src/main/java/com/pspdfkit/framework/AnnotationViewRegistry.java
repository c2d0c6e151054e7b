package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

/**
 * Registry for annotation views.
 */
public interface AnnotationViewRegistry {

    /**
     * Attaches an annotation view.
     * @param annotationView The annotation view.
     */
    void attachView(AnnotationView annotationView);

    /**
     * Fetches an annotation view given the supplied annotation.
     * @param annotation The annotation.
     * @return The annotation view.
     */
    AnnotationView getAnnotationView(Annotation annotation);

    /**
     * Checks if an annotation has a view.
     * @param annotation The annotation.
     * @return True if there is an annotation view.
     */
    boolean hasView(Annotation annotation);
}
