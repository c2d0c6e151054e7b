// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

/** A value of the document's metadata dictionary (strings only in the stand-in). */
public class PdfValue {
    private final String string;

    public PdfValue(String string) { this.string = string; }

    public String getString() { return string; }
}
