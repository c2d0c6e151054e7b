// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.utils;

public final class FreeTextAnnotationUtils {
    private FreeTextAnnotationUtils() { }

    public enum ScaleMode {
        SCALE, EXPAND, FIXED
    }
}
