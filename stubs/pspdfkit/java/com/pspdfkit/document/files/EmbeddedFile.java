// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.files;

public class EmbeddedFile {
    private final String fileName;

    public EmbeddedFile(String fileName) { this.fileName = fileName; }

    public String getFileName() { return fileName; }
}
