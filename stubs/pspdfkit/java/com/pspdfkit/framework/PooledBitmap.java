// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Bitmap;

/** A render target: the given bitmap, or one from the bitmap pool of the given size. */
public class PooledBitmap {
    public final Bitmap bitmap;
    public final boolean pooled;

    public PooledBitmap(Bitmap bitmap, int width, int height) {
        this.pooled = bitmap == null;
        this.bitmap = bitmap != null ? bitmap : AnalyticsTracker.getBitmapPool().obtainBitmap(width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Returns a pooled bitmap to the pool; a bitmap the caller gave stays the caller's. */
    public void release() {
        if (pooled) AnalyticsTracker.getBitmapPool().recycleBitmap(bitmap);
    }
}
