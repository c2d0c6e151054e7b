// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.signatures;

public enum SignatureCertificateSelectionMode {
    ALWAYS, IF_AVAILABLE, NEVER
}
