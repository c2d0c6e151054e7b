/*
 * Holds a signer, its options and a completion callback together in an object implementing the
 * parameters-ready callback interface; all three are set once in the constructor.
 */
package com.pspdfkit.signatures.signers;

public final class SignerParametersReadyCallback implements Signer.OnSigningParametersReadyCallback {

    public final Signer signer;
    public final SignerOptions options;
    public final Signer.OnSigningCompleteCallback callback;

    public SignerParametersReadyCallback(Signer signer, SignerOptions options, Signer.OnSigningCompleteCallback callback) {
        this.signer = signer;
        this.options = options;
        this.callback = callback;
    }
}
