// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public final class Modules {
    private static final TileBitmapPool TILE_BITMAP_POOL = new TileBitmapPool();

    private Modules() {
    }

    public static TileBitmapPool getTileBitmapPool() {
        return TILE_BITMAP_POOL;
    }
}
