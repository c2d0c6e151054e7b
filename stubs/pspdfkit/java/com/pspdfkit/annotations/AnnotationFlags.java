// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

public enum AnnotationFlags {
    HIDDEN, NOVIEW, NOZOOM, READONLY
}
