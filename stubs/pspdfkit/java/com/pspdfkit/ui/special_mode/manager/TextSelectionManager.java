// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public interface TextSelectionManager {
    interface OnTextSelectionModeChangeListener {
        void onEnterTextSelectionMode(TextSelectionController controller);

        void onExitTextSelectionMode(TextSelectionController controller);
    }

    interface OnTextSelectionChangeListener {
        void onTextSelectionChange(TextSelection newSelection, TextSelection currentSelection);
    }
}
