// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;

/** Colour helpers of the annotation pickers. */
public final class ColorArrayUtils {
    private ColorArrayUtils() {
    }

    /** The colour shown for a selected item: the colour made a little darker (lighter if it is dark). */
    public static int getSelectionColor(Context context, int color) {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] > 0.3f ? hsv[2] * 0.8f : Math.min(1f, hsv[2] + 0.3f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** Whether the colours include a (fully or partly) transparent one. */
    public static boolean hasSupportedTransparency(int[] colors) {
        for (int color : colors) {
            if (Color.alpha(color) < 0xff) return true;
        }
        return false;
    }
}
