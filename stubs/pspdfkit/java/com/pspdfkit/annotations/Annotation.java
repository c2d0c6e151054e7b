// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.framework.InternalDocument;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeResourceManager;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/** A PDF annotation: plain values kept in memory (no native object is ever attached). */
public abstract class Annotation {
    private final Internal internal = new Internal(this);
    private int pageIndex;
    private final RectF boundingBox = new RectF();
    private String contents;
    private String creator;
    private String subject;
    private String name;
    private Date createdDate = new Date();
    private Date modifiedDate;
    private int color;
    private int fillColor;
    private float alpha = 1f;
    private float borderWidth = 1f;
    private BorderStyle borderStyle = BorderStyle.NONE;
    private List<Integer> borderDashArray;
    private final EnumSet<AnnotationFlags> flags = EnumSet.noneOf(AnnotationFlags.class);
    private AppearanceStreamGenerator appearanceStreamGenerator;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public abstract AnnotationType getType();

    public Internal getInternal() { return internal; }
    public int getPageIndex() { return pageIndex; }
    public int getObjectNumber() { return Integer.MIN_VALUE; }
    public boolean isAttached() { return false; }
    public boolean isReply() { return false; }
    public boolean isResizable() { return true; }
    /**
     * The flags set starts empty and nothing here adds to it, so this always gives false.
     * PSPDFKit's Annotation changes its flags through setFlags.
     */
    public boolean hasFlag(AnnotationFlags flag) { return flags.contains(flag); }

    public RectF getBoundingBox() { return new RectF(boundingBox); }
    public RectF getBoundingBox(RectF out) { out.set(boundingBox); return out; }
    public void setBoundingBox(RectF box) { boundingBox.set(box); }
    public String getContents() { return contents; }
    public void setContents(String contents) { this.contents = contents; }
    public String getCreator() { return creator; }
    public void setCreator(String creator) { this.creator = creator; }
    public String getSubject() { return subject; }
    public String getName() { return name; }
    public Date getCreatedDate() { return createdDate; }
    public void setModifiedDate(Date date) { this.modifiedDate = date; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; }
    public BorderStyle getBorderStyle() { return borderStyle; }
    public void setBorderStyle(BorderStyle borderStyle) { this.borderStyle = borderStyle; }
    public List<Integer> getBorderDashArray() { return borderDashArray; }
    public void setBorderDashArray(List<Integer> dashArray) { this.borderDashArray = dashArray; }
    public AppearanceStreamGenerator getAppearanceStreamGenerator() { return appearanceStreamGenerator; }

    /** The annotation's link to a native object: never attached in the stand-in. */
    public static class Internal {
        private final Annotation annotation;

        Internal(Annotation annotation) { this.annotation = annotation; }

        public NativeAnnotation getNativeAnnotation() { return null; }
        public InternalDocument getInternalDocument() { return null; }
        public NativeResourceManager getNativeResourceManager() { return null; }
        public Annotation getCopy() { return null; }
        public void synchronizeToNativeObjectIfAttached() { }
        public void setRotation(int rotation) { }
        public void setContentSize(RectF contentSize) { }
    }
}
