// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.signatures;

public enum ValidationStatus {
    VALID, WARNING, ERROR
}
