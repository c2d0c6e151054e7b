// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class PointUtils {
    public static void constrainRect(RectF p0, RectF p1) { }
    public static RectF createRect(float p0, float p1, float p2, float p3) { return null; }
    public static void fillRect(Canvas p0, float p1, float p2, int p3, int p4, Object p5) { }
    public static void fillRect(Canvas p0, int p1, int p2, int p3, int p4, Object p5) { }
    public static void fitInto(RectF p0, RectF p1) { }
    public static PointF getCenter(RectF p0) { return null; }
    public static void transformPath(Path p0, Path p1, Matrix p2) { }
}
