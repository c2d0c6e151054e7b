package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/**
 * This is an extension of the {@link AnnotationView} interface that allows to group multiple annotations
 * together in one view.
 */
public interface AnnotationGroupView<T extends Annotation> extends AnnotationView<T> {
  /** Returns the annotations represented by this view. */
  List<T> getAnnotations();
}
