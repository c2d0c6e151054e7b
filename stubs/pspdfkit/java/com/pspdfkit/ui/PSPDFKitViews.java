// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import com.pspdfkit.framework.FontManager;

/** The activity's panels (search, outline, ...) and its fragment. */
public interface PSPDFKitViews {
    /** The fonts the viewer offers: the system's. */
    static FontManager getFontManager() { return FontManager.getSystemFontManager(); }

    PdfFragment getFragment();

    void toggleView(Type type);

    enum Type {
        VIEW_NONE, VIEW_SEARCH, VIEW_OUTLINE, VIEW_THUMBNAIL_GRID, VIEW_THUMBNAIL_BAR
    }
}
