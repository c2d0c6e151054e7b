// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** A PDF version, e.g. 1.7. */
public class NativePDFVersion {
    public final byte majorVersion;
    public final byte minorVersion;

    public NativePDFVersion(byte majorVersion, byte minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public byte getMajorVersion() {
        return majorVersion;
    }

    public byte getMinorVersion() {
        return minorVersion;
    }

    /** 40-bit keys up to PDF 1.3, 128-bit keys from 1.4, 256-bit keys from 1.7 / 2.0. */
    public int getMaxEncryptionKeyLength() {
        if (majorVersion > 1 || minorVersion >= 7) return 256;
        return minorVersion >= 4 ? 128 : 40;
    }
}
