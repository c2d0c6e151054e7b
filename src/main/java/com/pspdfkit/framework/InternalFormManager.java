/*
 * Adds internal operations to the public form manager: starting, stopping and pausing form editing
 * for a controller, listeners for element selection, deselection and clicks, selecting an element,
 * starting and stopping text entry on a text field, and validating, checking editability of, or
 * changing an element's value.
 */
package com.pspdfkit.framework;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.TextFormElement;
import com.pspdfkit.ui.special_mode.controller.FormEditingController;
import com.pspdfkit.ui.special_mode.manager.FormManager;

/**
 * Internal form manager methods.
 */
public interface InternalFormManager extends FormManager {

  void startFormEditing(FormEditingController controller);

  void stopFormEditing(FormEditingController controller);

  void pauseFormEditing(FormEditingController controller);

  // Listeners
  void addOnFormElementSelectedListener(OnFormElementSelectedListener listener);

  void removeOnFormElementSelectedListener(OnFormElementSelectedListener listener);

  void addOnFormElementDeselectedListener(OnFormElementDeselectedListener listener);

  void removeOnFormElementDeselectedListener(OnFormElementDeselectedListener listener);

  void addOnFormElementClickedListener(OnFormElementClickedListener listener);

  void removeOnFormElementClickedListener(OnFormElementClickedListener listener);

  // Manage selections
  void selectFormElement(FormElement formElement);

  // Text fields

  void startTextFormEditing(TextFormElement textFormElement);

  /**
   * Takes the text element itself, whereas stopFormEditing takes the controller.
   */
  void stopTextFormEditing(TextFormElement textFormElement);

  // Manage form modification
  boolean isFormElementValid(FormElement formElement);

  boolean canEditFormElement(FormElement formElement);

  void setFormElementText(FormElement formElement, String text);

  /**
   * The checked state is passed as a boolean and text as a string; both setters accept any
   * FormElement rather than a specific subtype.
   */
  void setFormElementFlag(
      FormElement formElement, boolean checked);

}
