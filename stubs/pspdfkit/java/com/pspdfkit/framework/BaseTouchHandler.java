// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** A gesture handler that ignores every gesture; subclasses override the ones they handle. */
public abstract class BaseTouchHandler implements GestureHandler {

    /** Passes each gesture to its handlers in order; a tap or press stops at the first that takes it. */
    public static class Composite extends BaseTouchHandler {
        public final List<GestureHandler> handlers = new ArrayList<>();

        public Composite(List<? extends GestureHandler> handlers) {
            this.handlers.addAll(handlers);
        }

        @Override
        public void onDown(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e)) h.onDown(e);
        }

        @Override
        public void onUp(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e)) h.onUp(e);
        }

        @Override
        public void onCancel(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e)) h.onCancel(e);
        }

        @Override
        public boolean onTap(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e) && h.onTap(e)) return true;
            return false;
        }

        @Override
        public boolean onSingleTap(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e) && h.onSingleTap(e)) return true;
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e) && h.onSingleTapConfirmed(e)) return true;
            return false;
        }

        @Override
        public boolean onLongPress(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e) && h.canLongPress(e) && h.onLongPress(e)) return true;
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e) {
            for (GestureHandler h : handlers) if (h.shouldHandle(e) && h.onScroll(e)) return true;
            return false;
        }
    }

    @Override
    public boolean shouldHandle(MotionEvent e) {
        return isGestureEnabled();
    }

    @Override
    public boolean isGestureEnabled() {
        return true;
    }

    @Override
    public boolean canLongPress(MotionEvent e) {
        return true;
    }

    @Override
    public boolean hasAnnotationAt(MotionEvent e) {
        return false;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public void onDown(MotionEvent e) {
    }

    @Override
    public void onUp(MotionEvent e) {
    }

    @Override
    public void onCancel(MotionEvent e) {
    }

    @Override
    public boolean onTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e) {
        return false;
    }
}
