// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

/** Base of the modes that draw a shape annotation from the current tool settings. */
public abstract class BaseAnnotationMode implements AnnotationToolProvider {
    public final AnnotationModeHost host;
    /** The tool settings: colour, fill, thickness, alpha, border and line ends. */
    public final AnnotationModeHost preferences;
    public PageView pageView;

    public BaseAnnotationMode(AnnotationModeHost host) {
        this.host = host;
        this.preferences = host;
    }

    public abstract AnnotationProperties createAnnotationProperties();

    @Override
    public void attachToView(PageView pageView) {
        this.pageView = pageView;
        host.notifyModeEntered(this);
    }

    @Override
    public void applyMatrix(Matrix matrix) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPress() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        host.notifyModeExited(this);
        return false;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }
}
