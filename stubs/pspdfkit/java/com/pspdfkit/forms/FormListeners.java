// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

public final class FormListeners {
    private FormListeners() { }

    public interface OnFormFieldUpdatedListener {
        void onFormFieldUpdated(FormField formField);
    }

    public interface OnChoiceFormFieldUpdatedListener {
        void onOptionSelected(FormElement formElement);
    }

    public interface OnButtonFormFieldUpdatedListener {
        void onButtonSelected(FormElement formElement);
    }

    public interface OnTextFormFieldUpdatedListener {
        void onContentChange(FormElement formElement, String text);
    }

    public interface OnFormTabOrderUpdatedListener {
        void onFormTabOrderUpdated();
    }
}
