/*
 * Deep-copies a list of rectangles, so later edits to the copies never reach the caller's RectF
 * objects.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class RectFUtils {

    @NonNull
    public static List<RectF> copyRectList(@NonNull List<RectF> rects) {
        List<RectF> copied = new ArrayList<>(rects.size());
        for (RectF r : rects) {
            copied.add(new RectF(r));
        }
        return copied;
    }
}
