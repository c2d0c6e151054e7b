// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Typeface;

import com.pspdfkit.ui.fonts.Font;

import java.util.ArrayList;
import java.util.List;

/** Looks up fonts by name among the system typefaces. */
public class FontManager {
    private static final FontManager SYSTEM = new FontManager();

    public static FontManager getSystemFontManager() {
        return SYSTEM;
    }

    /** The font of the given family name; the system falls back to its default family for unknown names. */
    public Font getFontByName(String name) {
        return new Font(name, Typeface.create(name, Typeface.NORMAL));
    }

    /** The system's font families. */
    public List<Font> getAvailableFonts() {
        final List<Font> fonts = new ArrayList<>();
        for (String family : new String[]{"sans-serif", "serif", "monospace"}) fonts.add(getFontByName(family));
        return fonts;
    }
}
