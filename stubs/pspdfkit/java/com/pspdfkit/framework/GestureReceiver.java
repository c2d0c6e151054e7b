// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.MotionEvent;

/** Receives the gestures of a page. */
public interface GestureReceiver {
    void onDown(MotionEvent e);

    void onUp(MotionEvent e);

    void onCancel(MotionEvent e);

    boolean onTap(MotionEvent e);

    boolean onSingleTap(MotionEvent e);

    boolean onSingleTapConfirmed(MotionEvent e);

    boolean onLongPress(MotionEvent e);

    boolean onScroll(MotionEvent e);
}
