// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.forms.FormElement;

public interface FormManager {
    interface OnFormElementSelectedListener {
        void onFormElementSelected(FormElement formElement);
    }

    interface OnFormElementDeselectedListener {
        void onFormElementDeselected(FormElement formElement, boolean reselected);
    }

    interface OnFormElementClickedListener {
        boolean isFormElementClickable(FormElement formElement);
    }
}
