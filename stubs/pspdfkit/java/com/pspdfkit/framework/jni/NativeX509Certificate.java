// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.Set;

/** An X.509 certificate in the native layer's form: its encoded bytes. */
public class NativeX509Certificate {
    public final byte[] encoded;
    public final Set<NativeX509ParseOptions> options;

    public NativeX509Certificate(byte[] encoded, Set<NativeX509ParseOptions> options) {
        this.encoded = encoded;
        this.options = options;
    }

    public static NativeX509Certificate createFromRawCertificate(byte[] encoded, Set<NativeX509ParseOptions> options) {
        return new NativeX509Certificate(encoded, options);
    }
}
