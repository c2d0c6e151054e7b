// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.utils;

import android.graphics.RectF;

public class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public RectF toRect() { return new RectF(0f, 0f, width, height); }
}
