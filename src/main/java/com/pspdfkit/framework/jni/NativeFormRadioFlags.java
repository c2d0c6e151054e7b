package com.pspdfkit.framework.jni;

/**
 * Flags for radio button fields.
 */
public enum NativeFormRadioFlags {
    /**
     * ordinal() follows declaration order, so reordering renumbers these flags.
     */
    NO_TOGGLE_TO_OFF,
    RADIOS_IN_UNISON;
}
