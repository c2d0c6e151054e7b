// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Bitmap;

public class TileBitmapPool {
    public boolean capacity;
    public static boolean enabled;
    public Object releaseAsync;
    public Object /*?*/ returnBitmap(Bitmap p0) { return null; }
    public static Object tileHeight;
    public static Object tileWidth;
}
