// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Drawing properties of an annotation shape, with its render state in a shape cache. */
public abstract class AnnotationProperties {

    public enum RenderState {
        CLEAN,
        DIRTY,
        HIDDEN
    }

    public RenderState renderState = RenderState.DIRTY;

    public static Paint createStrokePaint() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public abstract void drawShape(Canvas canvas, Paint fillPaint, Paint strokePaint, Matrix matrix, float strokeScaleFactor);
}
