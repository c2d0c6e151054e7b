// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

import com.pspdfkit.framework.jni.NativePDFVersion;

import java.util.EnumSet;

public class DocumentSaveOptions {
    private final String password;
    private final EnumSet<DocumentPermissions> permissions;
    private final NativePDFVersion pdfVersion;
    private boolean applyRedactions;

    public DocumentSaveOptions(String password, EnumSet<DocumentPermissions> permissions, NativePDFVersion pdfVersion) {
        this.password = password;
        this.permissions = permissions;
        this.pdfVersion = pdfVersion;
    }

    public String getPassword() { return password; }
    public EnumSet<DocumentPermissions> getPermissions() { return permissions; }
    public NativePDFVersion getPdfVersion() { return pdfVersion; }
    /**
     * The flag is only stored in this stub; nothing here reads it back.
     */
    public void setApplyRedactions(boolean applyRedactions) { this.applyRedactions = applyRedactions; }
}
