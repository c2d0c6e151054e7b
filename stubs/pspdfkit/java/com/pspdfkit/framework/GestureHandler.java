// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.MotionEvent;

/** A gesture receiver that tells whether it takes part in a gesture. */
public interface GestureHandler extends GestureReceiver {
    boolean shouldHandle(MotionEvent e);

    boolean isGestureEnabled();

    boolean canLongPress(MotionEvent e);

    boolean hasAnnotationAt(MotionEvent e);

    boolean hasSelection();
}
