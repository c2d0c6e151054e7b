// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class StampAnnotation extends Annotation {
    private String title;
    private String subtitle;
    private Bitmap bitmap;

    public StampAnnotation(int pageIndex, RectF rect, String title) {
        super(pageIndex);
        setBoundingBox(rect);
        this.title = title;
    }

    public StampAnnotation(int pageIndex, RectF rect, Bitmap bitmap) {
        super(pageIndex);
        setBoundingBox(rect);
        this.bitmap = bitmap;
    }

    @Override public AnnotationType getType() { return AnnotationType.STAMP; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public Bitmap getBitmap() { return bitmap; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
}
