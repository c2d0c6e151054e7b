// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;

import java.util.HashMap;
import java.util.Map;

/** Keeps the views attached for annotations. */
public class DefaultAnnotationViewRegistry implements AnnotationViewRegistry {
    public final Map<Annotation, AnnotationView> views = new HashMap<>();

    public DefaultAnnotationViewRegistry(Context context, PdfFragment fragment, PdfConfiguration configuration) {
    }

    @Override
    public void attachView(AnnotationView annotationView) {
        views.put(annotationView.getAnnotation(), annotationView);
    }

    @Override
    public AnnotationView getAnnotationView(Annotation annotation) {
        return views.get(annotation);
    }

    @Override
    public boolean hasView(Annotation annotation) {
        return views.containsKey(annotation);
    }
}
