// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures {
    DOCUMENT_SHARING, EMBEDDED_FILE_SHARING, IMAGE_SHARING
}
