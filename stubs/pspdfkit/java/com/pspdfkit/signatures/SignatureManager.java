// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.signatures;

import com.pspdfkit.signatures.signers.Signer;

import java.util.Collections;
import java.util.Map;

/** Registered signers: none, since digital signing is not licensed in the stand-in. */
public final class SignatureManager {
    private SignatureManager() { }

    public static Map<String, Signer> getSigners() { return Collections.emptyMap(); }
}
