package com.pspdfkit.framework.jni;

/**
 * Available hash algorithm types.
 */
public enum NativeHashAlgorithm {

    MD5,
    SHA160, // 160 means 160 bit
    SHA224,
    SHA256,
    SHA384,
    SHA512,

    /**
     * UNKNOWN has ordinal 6. Inserting algorithms before it changes that.
     */
    UNKNOWN;
}
