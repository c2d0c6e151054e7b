/*
 * Turns each quadrilateral into the axis-aligned RectF that bounds its four corners, keeping the
 * list order. The list and each element are checked through Preconditions.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class QuadConverter {

    @NonNull
    public static List<RectF> toRects(@NonNull List<Quadrilateral> quads) {
        Preconditions.requireArgumentNotNull(quads, "quads");

        List<RectF> rects = new ArrayList<>(quads.size());
        // Each rect takes the largest y as top and the smallest as bottom, so top is never below
        // bottom. For corner y values from 10 to 50, top is 50, bottom is 10, and RectF.height()
        // gives -40.
        for (Quadrilateral quad : quads) {
            Preconditions.requireArgumentNotNull(quad, "quad");
            // Bounding box of the quad's four corner points.
            rects.add(new RectF(MathUtils.min(quad.x1, quad.x2, quad.x3, quad.x4), MathUtils.max(quad.y1, quad.y2, quad.y3, quad.y4),
                    MathUtils.max(quad.x1, quad.x2, quad.x3, quad.x4), MathUtils.min(quad.y1, quad.y2, quad.y3, quad.y4)));
        }

        return rects;
    }
}
