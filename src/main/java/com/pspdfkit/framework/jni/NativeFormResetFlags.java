package com.pspdfkit.framework.jni;

/**
 * Flags for reset form method.
 */
public enum NativeFormResetFlags {
    /**
     * The only constant, with ordinal 0. New flags belong after it.
     */
    INCLUDE_EXCLUDE;
}
