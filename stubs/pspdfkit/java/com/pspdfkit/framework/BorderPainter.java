// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/** Draws a line with a border style, e.g. the preview line of a border picker or a line annotation. */
public class BorderPainter extends AnnotationProperties {
    public int color;
    public int fillColor;
    public float borderWidth;
    public float alpha = 1f;
    public BorderStyle borderStyle;
    public List<Integer> dashArray;
    public Pair<LineEndType, LineEndType> lineEnds;
    public float startX, startY, endX, endY;

    public BorderPainter() {
    }

    public BorderPainter(int color, int fillColor, float borderWidth, float alpha, BorderStyle borderStyle,
                         List<Integer> dashArray, Pair<LineEndType, LineEndType> lineEnds) {
        this.color = color;
        this.fillColor = fillColor;
        this.borderWidth = borderWidth;
        this.alpha = alpha;
        this.borderStyle = borderStyle;
        this.dashArray = dashArray;
        this.lineEnds = lineEnds;
    }

    public void setLine(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public void setLineEnds(Pair<LineEndType, LineEndType> lineEnds) {
        this.lineEnds = lineEnds;
    }

    public void draw(Canvas canvas, Paint strokePaint, Paint fillPaint, Matrix matrix, float strokeScaleFactor) {
        final float[] points = {startX, startY, endX, endY};
        if (matrix != null) matrix.mapPoints(points);
        strokePaint.setColor(color);
        strokePaint.setAlpha((int) (alpha * 255));
        strokePaint.setStrokeWidth(borderWidth / strokeScaleFactor);
        canvas.drawLine(points[0], points[1], points[2], points[3], strokePaint);
    }

    @Override
    public void drawShape(Canvas canvas, Paint fillPaint, Paint strokePaint, Matrix matrix, float strokeScaleFactor) {
        draw(canvas, strokePaint, fillPaint, matrix, strokeScaleFactor);
    }
}
