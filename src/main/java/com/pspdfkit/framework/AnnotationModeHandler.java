package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Implementations of this interface handle certain annotation types and edit/create them.
 */
public interface AnnotationModeHandler {

    /**
     * @return The supported annotation type.
     */
    AnnotationModeType getAnnotationType();

    /**
     * Attaches this handler to the supplied view.
     *
     * @param pageView The view that this mode handler should be working with.
     */
    void attachToView(PageView pageView);

    /**
     * Allows the handler to apply the zooming matrix.
     *
     * @param matrix The new transformation matrix.
     */
    void applyMatrix(Matrix matrix);

    /**
     * Lets the handler draw on the canvas.
     *
     * @param canvas The canvas to draw on.
     */
    void draw(Canvas canvas);

    /**
     * @param event The touch event passed to the view.
     * @return True if the touch event was consumed by the handler.
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Called on a long press while the handler is active.
     *
     * @return True if the handler consumed the long press.
     */
    boolean onLongPress();

    /**
     * Called when the back button is pressed while the handler is active.
     *
     * @return True if the handler consumed the back press.
     */
    boolean onBackPressed();

    /**
     * @return True if the annotation mode is exclusive.
     */
    boolean isExclusive();
}
