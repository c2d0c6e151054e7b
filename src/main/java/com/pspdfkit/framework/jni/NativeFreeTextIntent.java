package com.pspdfkit.framework.jni;

/**
 * Free text intents.
 */
public enum NativeFreeTextIntent {
    /**
     * Declaration order fixes ordinals 0 to 2. Append new intents after TYPE_WRITER.
     */
    FREE_TEXT,
    CALLOUT,
    TYPE_WRITER;
}
