// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderStyle;

import java.util.List;

/** Properties of a shape being drawn with an annotation tool. */
public abstract class ShapeToolProperties extends AnnotationProperties {
    /**
     * Mutable shape settings that setupPaints turns into paint state; subclasses add points and
     * convert shapes to and from annotations.
     */
    public int color;
    public int fillColor;
    public float alpha;
    public float borderWidth;
    public BorderStyle borderStyle;
    public List<Integer> borderDashArray;

    public ShapeToolProperties(int color, int fillColor, float alpha, float borderWidth, BorderStyle borderStyle, List<Integer> borderDashArray) {
        this.color = color;
        this.fillColor = fillColor;
        this.alpha = alpha;
        this.borderWidth = borderWidth;
        this.borderStyle = borderStyle;
        this.borderDashArray = borderDashArray;
    }

    /** Sets fill and stroke colours, alpha and the stroke width scaled by the matrix. */
    public void setupPaints(Paint fillPaint, Paint strokePaint, Matrix matrix, float strokeScaleFactor) {
        final int alphaValue = (int) (alpha * 255);
        fillPaint.setColor(fillColor);
        // Alpha 0.5 gives 127, but a fill colour of 0 means no fill, so the fill paint becomes
        // fully transparent.
        fillPaint.setAlpha(fillColor == 0 ? 0 : alphaValue);
        if (strokePaint != null) {
            strokePaint.setColor(color);
            strokePaint.setAlpha(alphaValue);
            strokePaint.setStrokeWidth(matrix.mapRadius(borderWidth) / strokeScaleFactor);
        }
    }

    public abstract void addPoint(PointF point, Matrix matrix, float scale);

    public abstract void drawShapeUnscaled(Canvas canvas, Paint fillPaint, Paint strokePaint, Matrix matrix, float strokeScaleFactor);

    public abstract Annotation createAnnotation(int pageIndex, Matrix matrix, float scale);

    public abstract boolean applyToAnnotation(Annotation annotation, Matrix matrix, float scale);

    public abstract boolean updateFromAnnotation(Annotation annotation, Matrix matrix, float scale, boolean forceFullRedraw);
}
