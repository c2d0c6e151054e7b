// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.exceptions;

public class PSPDFKitNotInitializedException extends RuntimeException {
    public PSPDFKitNotInitializedException(String message) { super(message); }
}
