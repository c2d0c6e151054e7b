/*
 * Converts a Java X509 certificate into the native certificate type from its encoded bytes plus
 * parse options, and finds the key under which a signer is registered in the signature manager's
 * map. Both methods are static and the class keeps no state.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeX509Certificate;
import com.pspdfkit.framework.jni.NativeX509ParseOptions;
import com.pspdfkit.signatures.SignatureManager;
import com.pspdfkit.signatures.signers.Signer;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Utility functions needed to work with signature certificates.
 */
public final class SignatureCertificateUtils {

  /**
   * Throws CertificateEncodingException both when encoding the input fails and when the native
   * parse returns null, so callers handle a single failure type.
   */
  public static NativeX509Certificate createNativeCertificate(
          X509Certificate x509Certificate,
          boolean allowCACertificates) throws CertificateEncodingException {
    // With allowCACertificates true only ALLOWCACERTIFICATES is set; otherwise an empty set is
    // passed rather than null.
    final Set<NativeX509ParseOptions> options = allowCACertificates
            ? EnumSet.of(NativeX509ParseOptions.ALLOWCACERTIFICATES)
            : EnumSet.noneOf(NativeX509ParseOptions.class);

    final NativeX509Certificate cert =
            NativeX509Certificate.createFromRawCertificate(x509Certificate.getEncoded(), options);

    if (cert == null) {
      throw new CertificateEncodingException("Couldn't convert certificate!");
    }

    return cert;
  }

  /**
   * Returns the key under which the given signer is registered in the signature manager, or null
   * if the signer isn't registered.
   */
  public static String findSignerKey(Signer signer) {
    Map<String, Signer> signers = SignatureManager.getSigners();

    for (Map.Entry<String, Signer> entry : signers.entrySet()) {
      // Compares by reference, so an equal but distinct signer object is not found; if one
      // instance is registered twice, the first entry in iteration order wins.
      if (entry.getValue() == signer) {
        return entry.getKey();
      }
    }

    // Reached when no entry matches, including an empty map.
    return null;
  }
}
