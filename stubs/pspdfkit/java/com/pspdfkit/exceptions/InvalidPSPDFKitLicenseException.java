// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) { super(message); }
}
