// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.actions;

public enum AnnotationTriggerEvent {
    MOUSE_DOWN, MOUSE_UP, RECEIVE_FOCUS, LOOSE_FOCUS, FORM_CHANGED, FIELD_FORMAT, FORM_VALIDATE, FORM_CALCULATE
}
