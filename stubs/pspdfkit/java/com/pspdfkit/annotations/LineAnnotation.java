// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.core.util.Pair;

public class LineAnnotation extends BaseLineAnnotation {
    private Pair<PointF, PointF> points = new Pair<>(new PointF(), new PointF());
    private Pair<LineEndType, LineEndType> lineEnds = new Pair<>(LineEndType.NONE, LineEndType.NONE);

    public LineAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.LINE; }

    public Pair<PointF, PointF> getPoints() { return points; }
    public void setPoints(PointF start, PointF end) { this.points = new Pair<>(start, end); }
    public Pair<LineEndType, LineEndType> getLineEnds() { return lineEnds; }
    public void setLineEnds(LineEndType start, LineEndType end) { this.lineEnds = new Pair<>(start, end); }
}
