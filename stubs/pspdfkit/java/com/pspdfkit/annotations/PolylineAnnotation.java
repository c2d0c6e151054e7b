// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class PolylineAnnotation extends BaseLineAnnotation {
    private List<PointF> points = new ArrayList<>();
    private Pair<LineEndType, LineEndType> lineEnds = new Pair<>(LineEndType.NONE, LineEndType.NONE);

    public PolylineAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.POLYLINE; }

    public List<PointF> getPoints() { return points; }
    public void setPoints(List<PointF> points) { this.points = new ArrayList<>(points); }
    public Pair<LineEndType, LineEndType> getLineEnds() { return lineEnds; }
    public void setLineEnds(LineEndType start, LineEndType end) { this.lineEnds = new Pair<>(start, end); }
}
