// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

public abstract class BaseLineAnnotation extends Annotation {
    private float lineWidth = 1f;

    protected BaseLineAnnotation(int pageIndex) { super(pageIndex); }

    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
}
