// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Hosts the annotation editor of a document view. */
public interface AnnotationEditorHost extends AnnotationEditorPresenter {
}
