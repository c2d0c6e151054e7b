// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;

/** Geometry helpers; PDF rects have top above bottom (top > bottom). */
public final class PointUtils {
    private PointUtils() {
    }

    public static PointF getCenter(RectF rect) {
        return new PointF(rect.centerX(), rect.centerY());
    }

    /** A PDF rect of the given size whose top left corner is the point. */
    public static RectF createRect(float x, float y, float width, float height) {
        return new RectF(x, y, x + width, y - height);
    }

    /** Moves the PDF rect inside the bounds, keeping its size where it fits. */
    public static void constrainRect(RectF rect, RectF bounds) {
        final float width = rect.width();
        final float height = rect.top - rect.bottom;
        if (rect.left < bounds.left) rect.offset(bounds.left - rect.left, 0);
        if (rect.right > bounds.right) rect.offset(Math.max(bounds.left - rect.left, bounds.right - rect.right), 0);
        if (rect.top > bounds.top) rect.offset(0, bounds.top - rect.top);
        if (rect.bottom < bounds.bottom) rect.offset(0, Math.min(bounds.top - rect.top, bounds.bottom - rect.bottom));
        rect.right = Math.min(rect.left + width, bounds.right);
        rect.bottom = Math.max(rect.top - height, bounds.bottom);
    }

    /** Scales the PDF rect down (keeping its aspect ratio and top left corner) so it fits the bounds. */
    public static void fitInto(RectF rect, RectF bounds) {
        final float width = rect.width();
        final float height = rect.top - rect.bottom;
        final float scale = Math.min(1f, Math.min(bounds.width() / width, (bounds.top - bounds.bottom) / height));
        rect.right = rect.left + width * scale;
        rect.bottom = rect.top - height * scale;
        constrainRect(rect, bounds);
    }

    /** Clears the area to transparent when no paint is given. */
    public static void fillRect(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        if (paint == null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawRect(left, top, right, bottom, paint);
        }
        canvas.restore();
    }

    public static void transformPath(Path source, Path destination, Matrix matrix) {
        source.transform(matrix, destination);
    }
}
