// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotation extends Annotation {
    private float lineWidth = 1f;
    private final List<List<PointF>> lines = new ArrayList<>();

    public InkAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.INK; }

    public List<List<PointF>> getLines() { return lines; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
}
