// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A rendered page thumbnail. */
public class ThumbnailBitmap extends BitmapDrawable {
    public ThumbnailBitmap(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
