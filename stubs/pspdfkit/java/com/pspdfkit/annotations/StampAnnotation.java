// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

public class StampAnnotation extends Annotation {
    private String title;
    private String subtitle;

    public StampAnnotation(int pageIndex, RectF rect, String title) {
        super(pageIndex);
        setBoundingBox(rect);
        this.title = title;
    }

    @Override public AnnotationType getType() { return AnnotationType.STAMP; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
}
