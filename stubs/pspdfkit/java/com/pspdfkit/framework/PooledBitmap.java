// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Bitmap;

public class PooledBitmap {
    public PooledBitmap(Bitmap p0, int p1, int p2) {
    }
    public Bitmap getBitmap() { return null; }
    public void release() { }
}
