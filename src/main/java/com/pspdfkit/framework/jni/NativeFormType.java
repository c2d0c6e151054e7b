package com.pspdfkit.framework.jni;

public enum NativeFormType {

    /**
     * UNKNOWN is first, with ordinal 0. Moving any constant renumbers those after it.
     */
    UNKNOWN, // form type is not or cannot be set
    PUSHBUTTON, // form type is a button
    RADIOBUTTON, // form type is a radio button
    CHECKBOX, // form type is a checkbox
    TEXT, // form type is a text item
    LISTBOX, // form type is a listbox
    COMBOBOX, // form type is a ComboBox

    SIGNATURE; // form type is a signature form

}
