// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public interface AnnotationDefaultsFontProvider {
    Font getDefaultFont();

    List<Font> getAvailableFonts();
}
