// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.List;

public class RedactionAnnotation extends BaseRectsAnnotation {
    private int outlineColor;
    private String overlayText;
    private boolean repeatOverlayText;

    public RedactionAnnotation(int pageIndex, List<RectF> rects) { super(pageIndex, rects); }

    @Override public AnnotationType getType() { return AnnotationType.REDACT; }

    public int getOutlineColor() { return outlineColor; }
    public void setOutlineColor(int outlineColor) { this.outlineColor = outlineColor; }
    public String getOverlayText() { return overlayText; }
    public void setOverlayText(String overlayText) { this.overlayText = overlayText; }
    public boolean shouldRepeatOverlayText() { return repeatOverlayText; }
    public void setRepeatOverlayText(boolean repeat) { this.repeatOverlayText = repeat; }
}
