package com.pspdfkit.framework.jni;

/**
 * Flags for text fields.
 */
public enum NativeFormTextFlags {
    /**
     * Declaration order sets each ordinal. Add new flags at the end.
     */
    MULTI_LINE,
    PASSWORD,
    FILE_SELECT,
    DO_NOT_SPELL_CHECK,
    DO_NOT_SCROLL,
    COMB,
    RICH_TEXT;
}
