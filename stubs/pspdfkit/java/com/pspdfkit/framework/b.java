// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Gives the SDK's font manager. */
public final class b {
    private b() {
    }

    public static FontManager d() {
        return FontManager.getSystemFontManager();
    }
}
