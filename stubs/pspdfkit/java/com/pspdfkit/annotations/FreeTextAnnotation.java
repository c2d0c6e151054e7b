// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.utils.EdgeInsets;

import java.util.ArrayList;
import java.util.List;

public class FreeTextAnnotation extends Annotation {
    private FreeTextAnnotationIntent intent = FreeTextAnnotationIntent.FREE_TEXT;
    private List<PointF> callOutPoints = new ArrayList<>();
    private String fontName;
    private float textSize = 12f;
    private LineEndType lineEnd = LineEndType.NONE;
    private EdgeInsets textInsets = new EdgeInsets(0f, 0f, 0f, 0f);

    public FreeTextAnnotation(int pageIndex, RectF rect, String contents) {
        super(pageIndex);
        setBoundingBox(rect);
        setContents(contents);
    }

    @Override public AnnotationType getType() { return AnnotationType.FREETEXT; }

    public FreeTextAnnotationIntent getIntent() { return intent; }
    public void setIntent(FreeTextAnnotationIntent intent) { this.intent = intent; }
    public List<PointF> getCallOutPoints() { return callOutPoints; }
    public void setCallOutPoints(List<PointF> points) { this.callOutPoints = new ArrayList<>(points); }
    public String getFontName() { return fontName; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public LineEndType getLineEnd() { return lineEnd; }
    public void setLineEnd(LineEndType lineEnd) { this.lineEnd = lineEnd; }
    public EdgeInsets getTextInsets() { return textInsets; }
    public void setTextInsets(EdgeInsets textInsets) { this.textInsets = textInsets; }

    public enum FreeTextAnnotationIntent {
        FREE_TEXT, FREE_TEXT_CALLOUT
    }
}
