// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.fonts;

import android.graphics.Typeface;

public class Font {
    private final String name;
    private final Typeface defaultTypeface;

    public Font(String name, Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    public String getName() { return name; }
    public Typeface getDefaultTypeface() { return defaultTypeface; }
}
