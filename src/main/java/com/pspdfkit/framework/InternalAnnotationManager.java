/*
 * Extends the public annotation manager with internal operations: adding and removing listeners
 * for creation-mode, creation-settings, editing-mode, selection, deselection and update events;
 * starting, stopping, pausing and resuming the creation and editing modes; and selecting or
 * deselecting single annotations. Each mode call receives the controller it applies to, and the
 * selection calls take an animated flag per call.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

public interface InternalAnnotationManager extends AnnotationManager {

  // Listeners.
  void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener);

  void removeOnAnnotationCreationModeChangeListener(
      OnAnnotationCreationModeChangeListener listener);

  void addOnAnnotationCreationModeSettingsChangeListener(
          OnAnnotationCreationModeSettingsChangeListener listener);

  void removeOnAnnotationCreationModeSettingsChangeListener(
          OnAnnotationCreationModeSettingsChangeListener listener);

  void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);

  void removeOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);

  void addOnAnnotationSelectedListener(OnAnnotationSelectedListener listener);

  void removeOnAnnotationSelectedListener(OnAnnotationSelectedListener listener);


  void addOnAnnotationDeselectedListener(OnAnnotationDeselectedListener listener);

  void removeOnAnnotationDeselectedListener(OnAnnotationDeselectedListener listener);

  /**
   * Update listeners use the listener type nested in AnnotationProvider rather than one declared
   * for this manager.
   */
  void addOnAnnotationUpdatedListener(AnnotationProvider.OnAnnotationUpdatedListener listener);

  void removeOnAnnotationUpdatedListener(AnnotationProvider.OnAnnotationUpdatedListener listener);


  // Methods for start/stop/pause/resume of the special modes.
  void startAnnotationCreation(AnnotationCreationController controller);

  void stopAnnotationCreation(AnnotationCreationController controller);

  void startAnnotationEditing(AnnotationEditingController controller);

  void stopAnnotationEditing(AnnotationEditingController controller);

  /**
   * Pausing takes the same controller argument as start and stop; only creation has a matching
   * resume method below.
   */
  void pauseAnnotationCreation(AnnotationCreationController controller);

  void pauseAnnotationEditing(AnnotationEditingController controller);
  
  void resumeAnnotationCreation(AnnotationCreationController controller);

  // Manage selections.
  boolean handleAnnotationSelection(AnnotationSelectionController controller,
                                    Annotation annotation, boolean animated);

  /**
   * Unlike handleAnnotationSelection, this takes no controller and returns nothing, so the caller
   * learns no result from it.
   */
  void deselectAnnotation(Annotation annotation, boolean animated);

  void selectAnnotation(Annotation annotation, boolean animated);
}
