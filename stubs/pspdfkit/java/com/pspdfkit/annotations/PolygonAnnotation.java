// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PolygonAnnotation extends BaseLineAnnotation {
    private List<PointF> points = new ArrayList<>();

    public PolygonAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.POLYGON; }

    public List<PointF> getPoints() { return points; }
    public void setPoints(List<PointF> points) { this.points = new ArrayList<>(points); }
}
