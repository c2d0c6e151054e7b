// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.signatures;

public enum SignatureSavingStrategy {
    ALWAYS_SAVE, NEVER_SAVE, SAVE_IF_SELECTED
}
