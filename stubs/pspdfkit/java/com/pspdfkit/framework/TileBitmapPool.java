// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/** Reuses the bitmaps of page tiles, which all have one size. */
public class TileBitmapPool {
    public static boolean enabled = true;
    public static int tileWidth = 256;
    public static int tileHeight = 256;
    public long capacity = 8;
    public boolean releaseAsync = true;
    private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    public synchronized void setTileSize(int width, int height) {
        if (width != tileWidth || height != tileHeight) {
            bitmaps.clear();
            tileWidth = Math.max(1, width);
            tileHeight = Math.max(1, height);
        }
    }

    public synchronized Bitmap obtainBitmap() {
        final Bitmap pooled = bitmaps.poll();
        return pooled != null ? pooled : Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
    }

    public synchronized void returnBitmap(Bitmap bitmap) {
        if (bitmaps.size() < capacity) bitmaps.push(bitmap);
    }
}
