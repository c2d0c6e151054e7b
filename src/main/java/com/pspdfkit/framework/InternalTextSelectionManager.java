/*
 * Extends the public text selection manager with listeners for mode and selection changes, start
 * and stop of text selection for a controller, and operations on a range given as a begin and end
 * TextSelection.
 */
package com.pspdfkit.framework;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

public interface InternalTextSelectionManager extends TextSelectionManager {

  void addOnTextSelectionModeChangeListener(OnTextSelectionModeChangeListener listener);

  void removeOnTextSelectionModeChangeListener(OnTextSelectionModeChangeListener listener);

  void addOnTextSelectionChangeListener(OnTextSelectionChangeListener listener);

  void removeOnTextSelectionChangeListener(OnTextSelectionChangeListener listener);

  void startTextSelection(TextSelectionController controller);

  void stopTextSelection(TextSelectionController controller);

  void setTextSelectionRange(
          TextSelection begin, TextSelection end);

  /**
   * Takes the same begin and end pair as setTextSelectionRange and answers with a boolean for that
   * pair.
   */
  boolean hasTextSelectionChanged(
          TextSelection newBegin, TextSelection newEnd);
}
