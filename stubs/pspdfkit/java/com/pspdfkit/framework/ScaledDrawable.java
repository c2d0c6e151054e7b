// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.drawable.PdfDrawable;

/** Draws a page drawable into a bitmap at the bitmap's scale (bitmap pixels per page unit). */
public class ScaledDrawable extends Drawable {
    public final PdfDrawable drawable;
    public final float scale;

    public ScaledDrawable(PdfDrawable drawable, float scale) {
        this.drawable = drawable;
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        canvas.save();
        canvas.translate(-bounds.left, -bounds.top);
        canvas.scale(scale, scale);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
