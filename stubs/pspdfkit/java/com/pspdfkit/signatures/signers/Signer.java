// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.signatures.signers;

public abstract class Signer {
    private final String displayName;

    protected Signer(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }

    public interface OnSigningParametersReadyCallback {
    }

    public interface OnSigningCompleteCallback {
        void onSigningCompleted();
    }
}
