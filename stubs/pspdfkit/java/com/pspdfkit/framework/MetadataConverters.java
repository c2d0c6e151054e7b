// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.PdfValue;

/** Converts metadata values between the native (string) form and PdfValue. */
public final class MetadataConverters {
    private MetadataConverters() {
    }

    public static PdfValue nativeToPdfValue(String value) {
        return value == null ? null : new PdfValue(value);
    }

    public static String pdfValueToNative(PdfValue value) {
        return value == null ? null : value.getString();
    }
}
