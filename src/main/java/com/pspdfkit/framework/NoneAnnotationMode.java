/*
 * Idle mode for when no tool is chosen: it draws nothing, ignores the matrix and returns false
 * from its touch, long-press and back handlers so input goes on to the page. It still tells the
 * host when it is entered on attach, exited on back press, and long-pressed.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Annotation mode used when no annotation tool is selected. It consumes no touch input.
 */
public final class NoneAnnotationMode implements AnnotationToolProvider {

    /**
     * Receives the entered, exited and long-press notifications; set once in the constructor.
     */
    public final AnnotationModeHost host;

    public NoneAnnotationMode(AnnotationModeHost host) {
        this.host = host;
    }

    @Override
    public void attachToView(PageView pageView) {
        host.notifyModeEntered(this);
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        // Nothing to transform.
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing to draw.
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // The exit is reported, but returning false leaves the back press to be handled elsewhere.
        host.notifyModeExited(this);
        return false;
    }

    @Override
    public boolean onLongPress() {
        host.notifyLongPress(this);
        return false;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public AnnotationModeType getAnnotationType() {
        return AnnotationModeType.NONE_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NONE;
    }
}
