// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.pspdfkit.annotations.BorderStyle;

import java.util.List;

/** Properties of a polygon or polyline being created. */
public class ShapeAnnotationProperties extends AnnotationProperties {
    /**
     * Holds the tool settings a shape was made with, fixed at construction. The drawShape override
     * here is empty, so nothing is drawn.
     */
    public final int color;
    public final int fillColor;
    public final float thickness;
    public final float alpha;
    public final BorderStyle borderStyle;
    public final List<Integer> borderDashArray;

    public ShapeAnnotationProperties(int color, int fillColor, float thickness, float alpha, BorderStyle borderStyle, List<Integer> borderDashArray) {
        this.color = color;
        this.fillColor = fillColor;
        this.thickness = thickness;
        this.alpha = alpha;
        this.borderStyle = borderStyle;
        this.borderDashArray = borderDashArray;
    }

    @Override
    public void drawShape(Canvas canvas, Paint fillPaint, Paint strokePaint, Matrix matrix, float strokeScaleFactor) {
    }
}
