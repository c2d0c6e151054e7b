// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.EnumSet;

/** Password, key length, permissions and PDF version a document is saved with. */
public class NativeDocumentSecurityOptions {
    public final String userPassword;
    public final String ownerPassword;
    public final int keyLength;
    public final EnumSet<NativeDocumentPermissions> permissions;
    public final NativePDFVersion pdfVersion;
    public final String encryptionAlgorithm;

    public NativeDocumentSecurityOptions(String userPassword, String ownerPassword, int keyLength,
                                         EnumSet<NativeDocumentPermissions> permissions, NativePDFVersion pdfVersion, String encryptionAlgorithm) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.keyLength = keyLength;
        this.permissions = permissions;
        this.pdfVersion = pdfVersion;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }
}
