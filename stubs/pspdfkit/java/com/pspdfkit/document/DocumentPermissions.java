// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document;

public enum DocumentPermissions {
    PRINTING, ANNOTATIONS_AND_FORMS, EXTRACT, EXTRACT_ACCESSIBILITY, FILL_FORMS, MODIFICATION, ASSEMBLE, PRINT_HIGH_QUALITY
}
