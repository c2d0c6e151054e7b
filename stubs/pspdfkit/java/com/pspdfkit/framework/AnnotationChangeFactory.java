// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

/** Creates the undoable edits for added and removed annotations. */
public final class AnnotationChangeFactory {
    private AnnotationChangeFactory() {
    }

    public static final class AnnotationChange implements UndoEdit {
        public final Annotation annotation;
        public final boolean added;

        public AnnotationChange(Annotation annotation, boolean added) {
            this.annotation = annotation;
            this.added = added;
        }
    }

    public static AnnotationChange createAddition(Annotation annotation) {
        return new AnnotationChange(annotation, true);
    }

    public static AnnotationChange createRemoval(Annotation annotation) {
        return new AnnotationChange(annotation, false);
    }

    public static AnnotationChange createRemoveEdit(Annotation annotation) {
        return new AnnotationChange(annotation, false);
    }
}
