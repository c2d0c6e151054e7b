/*
 * Turns an annotation into its form element for use in an RxJava function chain. Widget
 * annotations load their form element asynchronously, and any other type yields an empty Maybe.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public final class WidgetFormElementMapper implements Function<Annotation, MaybeSource<FormElement>> {
    public final AnnotationToolState toolState;

    public WidgetFormElementMapper(AnnotationToolState toolState) {
        this.toolState = toolState;
    }

    @Override
    public MaybeSource<FormElement> apply(Annotation annotation) throws Exception {
        // The type check guards the cast; non-widget annotations never reach it.
        if (annotation.getType() == AnnotationType.WIDGET) {
            return ((WidgetAnnotation) annotation).getFormElementAsync();
        }
        return Maybe.empty();
    }
}
