// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** A rectangle in page (PDF) coordinates and its mapping on screen. */
public class PageRect {
    private final RectF pageRect = new RectF();
    private final RectF screenRect = new RectF();

    public PageRect() { }

    public PageRect(RectF pageRect) {
        this.pageRect.set(pageRect);
        this.screenRect.set(pageRect);
    }

    public void set(RectF pageRect) {
        this.pageRect.set(pageRect);
        this.screenRect.set(pageRect);
    }

    public RectF getPageRect() { return pageRect; }
    public RectF getScreenRect() { return screenRect; }

    /** Maps the page rectangle to the screen with the page-to-view matrix. */
    public void updateScreenRect(Matrix pageToView) {
        pageToView.mapRect(screenRect, pageRect);
    }

    /** Maps the screen rectangle back to the page with the inverse of the page-to-view matrix. */
    public void updatePageRect(Matrix pageToView) {
        Matrix inverse = new Matrix();
        if (pageToView.invert(inverse)) {
            inverse.mapRect(pageRect, screenRect);
        }
    }
}
