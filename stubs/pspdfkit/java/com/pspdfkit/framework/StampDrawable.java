// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.StampAnnotation;

/** Draws a text stamp: a rounded frame with the stamp's title and subtitle in the stamp colour. */
public class StampDrawable extends Drawable {
    public final StampAnnotation stamp;
    public final float density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int width;
    public int height;

    public StampDrawable(Context context, StampAnnotation stamp) {
        this.stamp = stamp;
        this.density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        setBounds(0, 0, width, height);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect b = getBounds();
        final int color = stamp.getColor();
        framePaint.setColor(color);
        textPaint.setColor(color);
        final float inset = 2 * density;
        canvas.drawRoundRect(new RectF(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset), 4 * density, 4 * density, framePaint);
        final String title = stamp.getTitle();
        final String subtitle = stamp.getSubtitle();
        final boolean two = subtitle != null && !subtitle.isEmpty();
        textPaint.setTextSize(b.height() * (two ? 0.4f : 0.5f));
        if (title != null) {
            canvas.drawText(title, b.centerX(), b.top + b.height() * (two ? 0.5f : 0.68f), textPaint);
        }
        if (two) {
            textPaint.setTextSize(b.height() * 0.2f);
            canvas.drawText(subtitle, b.centerX(), b.top + b.height() * 0.8f, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        framePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        framePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
