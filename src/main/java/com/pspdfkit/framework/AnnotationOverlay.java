/*
 * Wraps one annotation with a page rectangle built from its bounding box, and offers drawing,
 * touch and capability hooks for subclasses to override. Every capability check returns false and
 * every drawing and touch hook does nothing. updateScreenRect hands a matrix to pageRect so that
 * pageRect can refresh its screen rectangle.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.utils.PageRect;

public class AnnotationOverlay {
    public final Annotation annotation;
    public final PageRect pageRect;
    public final Paint paint;

    public AnnotationOverlay(Annotation annotation) {
        this.annotation = annotation;
        this.pageRect = new PageRect(annotation.getBoundingBox());
        // This constructor always sets paint to null, and because the field is final it stays null
        // for any instance built here.
        this.paint = null;
    }

    public final void updateScreenRect(@NonNull Matrix matrix) {
        pageRect.updateScreenRect(matrix);
    }

    public final PageRect getPageRect() {
        return pageRect;
    }

    public final Annotation getAnnotation() {
        return annotation;
    }

    public boolean isInteractive() {
        return false;
    }

    public boolean isResizable() {
        return false;
    }

    public boolean isMovable() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }

    public void draw(@NonNull Context context, @NonNull Canvas canvas) {

    }

    public void onTouchDown() { }

    public void onTouchUp() { }

    public void onTouchCancel() { }

    public void onClick() { }
}
