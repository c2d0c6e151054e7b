// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** The adapter of the page thumbnail grid; counts the thumbnails loaded. */
public class ThumbnailAdapter {
    public int loadedPages;

    public static void onPageLoaded(ThumbnailAdapter adapter) {
        adapter.loadedPages++;
    }
}
