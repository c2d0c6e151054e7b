package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * Maps an {@link AnnotationState} to its {@link Annotation} in the given document, or to nothing
 * when there is no document.
 *
 * @see com.pspdfkit.framework.AnnotationToolState
 * @see com.pspdfkit.framework.AnnotationState#findAnnotation(InternalDocument)
 */
public final class AnnotationStateMapper implements Function<AnnotationState, MaybeSource<Annotation>> {

    public final AnnotationToolState toolState;
    public final InternalDocument document;

    public AnnotationStateMapper(AnnotationToolState toolState, InternalDocument document) {
        this.toolState = toolState;
        this.document = document;
    }

    @Override
    public MaybeSource<Annotation> apply(AnnotationState state) throws Exception {
        // Without a document, each state maps to an empty Maybe instead of an error.
        if (document == null) {
            return Maybe.empty();
        }
        // The state itself does the lookup.
        return state.findAnnotation(document);
    }

}
