// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** An XMP metadata value with its language (may be null). */
public class NativeXMPMetadataRecord {
    public final String value;
    public final String language;

    public NativeXMPMetadataRecord(String value, String language) {
        this.value = value;
        this.language = language;
    }
}
