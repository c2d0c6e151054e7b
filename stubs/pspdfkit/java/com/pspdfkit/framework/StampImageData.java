// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Bitmap;

/** An image picked for an image stamp, with its pixel size. */
public class StampImageData {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public StampImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
