// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

/** The activity's panels (search, outline, ...) and its fragment. */
public interface PSPDFKitViews {
    PdfFragment getFragment();

    void toggleView(Type type);

    enum Type {
        VIEW_NONE, VIEW_SEARCH, VIEW_OUTLINE, VIEW_THUMBNAIL_GRID, VIEW_THUMBNAIL_BAR
    }
}
