// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.Set;

public class NativeX509Certificate {
    public static void createFromRawCertificate(byte[] p0, Set<NativeX509ParseOptions> p1) { }
}
