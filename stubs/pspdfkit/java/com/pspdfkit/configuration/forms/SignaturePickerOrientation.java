// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.forms;

public enum SignaturePickerOrientation {
    AUTOMATIC, LOCKED_LANDSCAPE, LOCKED_PORTRAIT
}
