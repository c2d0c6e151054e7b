// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.RectF;

import java.util.List;

public final class FloatUtils {
    private FloatUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean approximatelyEquals(float a, float b) {
        return Math.abs(a - b) < 1e-3f;
    }

    public static int nextPowerOfTwo(int value) {
        return value <= 1 ? 1 : Integer.highestOneBit(value - 1) << 1;
    }

    /** The union of the rects (PDF rects, top above bottom, are sorted first); null for none. */
    public static RectF union(List<RectF> rects) {
        RectF result = null;
        for (RectF rect : rects) {
            final RectF sorted = new RectF(rect);
            sorted.sort();
            if (result == null) result = sorted; else result.union(sorted);
        }
        return result;
    }
}
