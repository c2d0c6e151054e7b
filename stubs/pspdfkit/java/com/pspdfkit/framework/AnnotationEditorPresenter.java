// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

/** Shows the editor of an annotation. */
public interface AnnotationEditorPresenter {
    void showEditor(Annotation annotation, boolean showSelectionHandles);

    default void showAnnotationEditor(Annotation annotation, boolean showSelectionHandles) {
        showEditor(annotation, showSelectionHandles);
    }
}
