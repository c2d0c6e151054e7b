/*
 * Turns a stream of MotionEvents into tap, double tap, long press, show press, scroll and fling
 * callbacks, and also reports touch up and touch cancel. The caller feeds each event to
 * onTouchEvent, which tracks the focal point of all pointers, updates shared state flags and
 * schedules delayed handler messages. The handler messages are show press, long press and tap
 * confirmation. They fire later on the handler's thread and read and change the same fields, so a
 * tap is only confirmed once no second down arrives within the double tap timeout. A
 * VelocityTracker collects samples for each gesture and is released on up or cancel.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * A gesture detector modelled on Android's GestureDetector that additionally reports touch up
 * and touch cancel events to its listener.
 */
@SuppressLint("HandlerLeak")
public final class GestureDetectorImpl {

    /**
     * An extended {@link GestureDetector.OnGestureListener} with touch up and touch cancel callbacks.
     */
    public interface ExtendedGestureListener extends GestureDetector.OnGestureListener {
        /**
         * Called with a copy of every ACTION_UP event before any double tap, tap or fling callback
         * for that event.
         */
        void onTouchUp(MotionEvent event);
        /**
         * Called with the ACTION_CANCEL event before cancelGesture drops pending messages and
         * resets state.
         */
        void onTouchCancel(MotionEvent event);
    }

    /**
     * SimpleOnGestureListener also implements OnDoubleTapListener, so a subclass of this adapter
     * passed to the constructor is used as the double tap listener too.
     */
    public static class SimpleGestureAdapter extends GestureDetector.SimpleOnGestureListener
            implements ExtendedGestureListener {

        @Override
        public void onTouchUp(MotionEvent e) {
        }

        @Override
        public void onTouchCancel(MotionEvent e) {
        }
    }

    /**
     * System timeouts in milliseconds, read once when the class loads and used to time the show
     * press, long press and tap messages.
     */
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Handler message codes; code 1, used without a constant, is the show press message.
     */
    private static final int LONG_PRESS = 2;
    private static final int TAP = 3;

    public final ExtendedGestureListener listener;
    /**
     * Set by the constructor only when the listener also implements OnDoubleTapListener; while
     * null, no TAP message is sent and no double tap is detected.
     */
    public GestureDetector.OnDoubleTapListener doubleTapListener;

    /**
     * True from ACTION_DOWN until ACTION_UP or cancel; when the TAP message fires, it decides
     * between confirming the tap at once and marking it pending.
     */
    public boolean stillDown;
    public boolean inLongPress;
    public boolean inDoubleTap;
    /**
     * Set when the TAP timeout fires while the finger is still down, so that ACTION_UP confirms
     * the single tap instead.
     */
    public boolean singleTapPending;
    public boolean longpressEnabled;
    /**
     * When true, move events keep being processed even during a long press.
     */
    public boolean multiTouchIgnored;

    /**
     * downFocus is the scroll origin and is reset after each scroll, so onScroll gets the distance
     * since the previous scroll; lastFocus is set only on down and pointer changes and is the
     * origin for the slop tests.
     */
    public float downFocusX;
    public float downFocusY;
    public float lastFocusX;
    public float lastFocusY;

    /**
     * Squared pixel distances, compared with squared deltas so no square root is needed.
     */
    public int touchSlopSquare;
    public int doubleTapSlopSquare;
    public int doubleTapTouchSlopSquare;
    public int minimumFlingVelocity;
    public int maximumFlingVelocity;

    /**
     * Determines speed during touch scrolling
     */
    public VelocityTracker velocityTracker;
    /**
     * Copies owned by this detector and recycled before being replaced; currentDownEvent goes to
     * the show press, long press, scroll and fling callbacks, and previousUpEvent is the first up
     * in the double tap test.
     */
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;

    /**
     * True while the pointer has not moved beyond the touch slop since the down event.
     */
    public boolean inTapRegion;

    /**
     * True while the pointer has not moved beyond the double tap slop since the down event.
     */
    public boolean inDoubleTapRange;

    /**
     * Created with no looper argument, so it uses the looper of the constructing thread; its
     * messages share every field with onTouchEvent.
     */
    public final Handler handler = new GestureMessageHandler();

    /**
     * Creates a GestureDetector with the supplied listener.
     *
     * @param context Caller's context
     * @param listener an extended implementation of the {@link ExtendedGestureListener} class
     */
    public GestureDetectorImpl(Context context, ExtendedGestureListener listener) {
        this.listener = listener;

        // instanceof yields false for null, so this test cannot throw before the null check below.
        if (listener instanceof GestureDetector.OnDoubleTapListener) {
            doubleTapListener = (GestureDetector.OnDoubleTapListener) listener;
        }

        if (this.listener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        }

        this.longpressEnabled = true;
        this.multiTouchIgnored = false;

        int touchSlop, doubleTapSlop, doubleTapTouchSlop;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        doubleTapTouchSlop = configuration.getScaledDoubleTapSlop();
        doubleTapSlop = configuration.getScaledDoubleTapSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Squared once here; for example, a touch slop of 8 px gives 64.
        this.touchSlopSquare = touchSlop * touchSlop;
        this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        this.doubleTapTouchSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
    }

    /**
     * Analyzes the given motion event and if applicable triggers the appropriate callbacks on the
     * {@link ExtendedGestureListener} supplied.
     *
     * @param ev The current motion event.
     * @return true if the {@link ExtendedGestureListener} consumed the event, else false.
     */
    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        // Each event, including the up event, is added before any velocity is computed, so the
        // fling and pointer up checks see the latest position.
        velocityTracker.addMovement(ev);

        final boolean pointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        // On pointer up, the lifting pointer is skipped so the focal point is that of the
        // remaining pointers.
        final int skipIndex = pointerUp ? ev.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        // Example: pointers at (100,200) and (300,400) give focus (200,300); when the second one
        // lifts it is skipped and div is 1, giving (100,200).
        final int div = pointerUp ? count - 1 : count;
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        boolean handled = false;

        switch (action & MotionEvent.ACTION_MASK) {
            // A further finger going down resets the focal origins and cancels tap, show press and
            // long press handling, so a multi-finger gesture yields no tap.
            case MotionEvent.ACTION_POINTER_DOWN: {
                downFocusX = lastFocusX = focusX;
                downFocusY = lastFocusY = focusY;
                cancelTaps();
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                downFocusX = lastFocusX = focusX;
                downFocusY = lastFocusY = focusY;
                final int upIndex = ev.getActionIndex();
                final int safePointerId = ev.getPointerId(upIndex);

                // Check the dot product of current velocities.
                // If the pointer that left was opposing another velocity vector, clear.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                final float upVelocityX = velocityTracker.getXVelocity(safePointerId);
                final float upVelocityY = velocityTracker.getYVelocity(safePointerId);
                for (int i = 0; i < count; i++) {
                    if (i == upIndex) {
                        continue;
                    }
                    final int pointerId = ev.getPointerId(i);
                    final float vx = velocityTracker.getXVelocity(pointerId);
                    final float vy = velocityTracker.getYVelocity(pointerId);
                    // A negative dot product means the lifting pointer moved against another one.
                    // For example, (100,0) against (-50,0) gives -5000, so the samples are cleared
                    // and a later fling starts from fresh data.
                    if ((vx * upVelocityX) + (vy * upVelocityY) < 0) {
                        velocityTracker.clear();
                        break;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN:
                if (doubleTapListener != null) {
                    // A pending TAP message means less than doubleTapTimeout has passed since the
                    // previous down; removing it keeps the first tap from being confirmed as a
                    // single tap.
                    boolean hadTapMessage = handler.hasMessages(TAP);
                    if (hadTapMessage) {
                        handler.removeMessages(TAP);
                    }
                    if ((currentDownEvent != null) && (previousUpEvent != null) && hadTapMessage &&
                            isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
                        // This is a second tap
                        inDoubleTap = true;
                        // Give a callback with the first tap of the double-tap
                        handled |= doubleTapListener.onDoubleTap(currentDownEvent);
                        // Give a callback with down event of the double-tap
                        handled |= doubleTapListener.onDoubleTapEvent(ev);
                    } else {
                        // This is a first tap
                        handler.sendEmptyMessageDelayed(TAP, doubleTapTimeout);
                    }
                }

                downFocusX = lastFocusX = focusX;
                downFocusY = lastFocusY = focusY;
                if (currentDownEvent != null) {
                    currentDownEvent.recycle();
                }
                // A copy is kept because the caller may reuse ev; the earlier copy was recycled
                // just above.
                currentDownEvent = MotionEvent.obtain(ev);
                inTapRegion = true;
                inDoubleTapRange = true;
                stillDown = true;
                inLongPress = false;
                singleTapPending = false;

                // With a tapTimeout of 100 and a longPressTimeout of 400, the long press fires 500
                // ms after the down unless an up, a cancel or leaving the touch slop removes it.
                if (longpressEnabled) {
                    handler.removeMessages(LONG_PRESS);
                    handler.sendEmptyMessageAtTime(LONG_PRESS, currentDownEvent.getDownTime()
                            + tapTimeout + longPressTimeout);
                }
                // The show press message fires once the tap timeout passes without the gesture
                // becoming a scroll.
                handler.sendEmptyMessageAtTime(1, currentDownEvent.getDownTime() + tapTimeout);
                handled |= listener.onDown(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // During a long press, moves are dropped unless multiTouchIgnored is set.
                if (inLongPress && !multiTouchIgnored) {
                    break;
                }

                // The distance is origin minus current, so moving the finger right gives a
                // negative scrollX.
                final float scrollX = downFocusX - focusX;
                final float scrollY = downFocusY - focusY;

                if (inDoubleTap) {
                    // Give the move events of the double-tap
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                } else if (inTapRegion) {
                    // Measured from lastFocus; with a squared slop of 64, a delta of (6,5) gives
                    // 61 and stays a tap, while (6,6) gives 72 and starts a scroll.
                    final int deltaX = (int) (focusX - lastFocusX);
                    final int deltaY = (int) (focusY - lastFocusY);
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);
                    // Leaving the touch slop sends the first scroll and drops the tap, show press
                    // and long press messages, so the gesture can no longer be a tap.
                    if (distance > touchSlopSquare) {
                        handled = listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                        downFocusX = focusX;
                        downFocusY = focusY;
                        inTapRegion = false;
                        handler.removeMessages(TAP);
                        handler.removeMessages(1);
                        handler.removeMessages(LONG_PRESS);
                    }
                    // Once outside this range, isConsideredDoubleTap rejects the next down.
                    if (distance > doubleTapSlopSquare) {
                        inDoubleTapRange = false;
                    }
                } else if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                    // After the first scroll, a scroll is sent only when the focus has shifted at
                    // least one pixel on an axis, and each scroll resets the origin.
                    handled = listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                    downFocusX = focusX;
                    downFocusY = focusY;
                }
                break;

            case MotionEvent.ACTION_UP:
                stillDown = false;
                // Taken before any callback because listeners may change ev; this copy later
                // becomes previousUpEvent.
                final MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                listener.onTouchUp(currentUpEvent);

                if (inDoubleTap) {
                    // Give the up event of the double-tap
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                } else if (inLongPress) {
                    handler.removeMessages(TAP);
                    inLongPress = false;
                } else if (inTapRegion) {
                    // Still within the touch slop, so a single tap up is reported; if the TAP
                    // timeout already fired while the finger was down, the tap is confirmed here.
                    handled = listener.onSingleTapUp(ev);
                    if (singleTapPending && doubleTapListener != null) {
                        doubleTapListener.onSingleTapConfirmed(ev);
                    }
                } else {
                    // A fling must travel the minimum tap distance
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity in pixels per second (units of 1000 ms) for the first pointer,
                    // capped at maximumFlingVelocity; a fling needs either axis above the minimum.
                    final int pointerId = ev.getPointerId(0);
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    final float velocityY = velocityTracker.getYVelocity(pointerId);
                    final float velocityX = velocityTracker.getXVelocity(pointerId);
                    if ((Math.abs(velocityY) > minimumFlingVelocity) || (Math.abs(velocityX) > minimumFlingVelocity)) {
                        handled = listener.onFling(currentDownEvent, ev, velocityX, velocityY);
                    }
                }
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                // Hold the event we obtained above - listeners may have changed the original.
                previousUpEvent = currentUpEvent;
                // Each gesture gets its own tracker, and a new one is obtained on the next event.
                if (velocityTracker != null) {
                    // This may have been cleared when we called out to the
                    // application above.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                inDoubleTap = false;
                singleTapPending = false;

                // The TAP message stays pending, so a single tap is confirmed when it fires unless
                // a second down arrives first.
                handler.removeMessages(1);
                handler.removeMessages(LONG_PRESS);
                break;

            case MotionEvent.ACTION_CANCEL:
                listener.onTouchCancel(ev);
                cancelGesture();
                break;
        }

        return handled;
    }

    /**
     * Cancels all pending messages and resets the gesture state.
     */
    public final void cancelGesture() {
        // Unlike cancelTaps, this also releases the velocity tracker and clears stillDown, ending
        // the whole gesture.
        handler.removeMessages(TAP);
        handler.removeMessages(1);
        handler.removeMessages(LONG_PRESS);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        inDoubleTap = false;
        stillDown = false;
        inTapRegion = false;
        inDoubleTapRange = false;
        singleTapPending = false;

        if (inLongPress) {
            inLongPress = false;
        }
    }

    /**
     * Cancels the still pending taps
     */
    private void cancelTaps() {
        // The velocity tracker and stillDown are kept, because the gesture goes on with more
        // pointers.
        handler.removeMessages(TAP);
        handler.removeMessages(1);
        handler.removeMessages(LONG_PRESS);
        inDoubleTap = false;
        inTapRegion = false;
        inDoubleTapRange = false;
        singleTapPending = false;

        if (inLongPress) {
            inLongPress = false;
        }
    }

    /**
     * Requires that the first gesture stayed in double tap range, that the second down comes 30 to
     * doubleTapTimeout ms after the first up, and that it lands within the double tap slop of the
     * first down.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        if (!inDoubleTapRange) {
            return false;
        }

        final long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
        if ((deltaTime > doubleTapTimeout) || (deltaTime < 30)) {
            // taps less than 30ms apart are not treated as a double tap
            return false;
        }

        // Coordinates are cut to int before subtracting; a first down at x 100.7 and a second at
        // 110.2 give deltaX -10, squared 100.
        int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
        int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
        return (deltaX * deltaX + deltaY * deltaY < doubleTapTouchSlopSquare);
    }

    /**
     * Drops the pending tap so no single tap is confirmed, then marks the long press so later
     * moves are ignored and the up reports neither tap nor fling.
     */
    public static void dispatchLongPress(GestureDetectorImpl gestureDetector) {
        gestureDetector.handler.removeMessages(TAP);
        gestureDetector.singleTapPending = false;
        gestureDetector.inLongPress = true;
        gestureDetector.listener.onLongPress(gestureDetector.currentDownEvent);
    }

    @SuppressLint("HandlerLeak")
    public final class GestureMessageHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listener.onShowPress(currentDownEvent);
                    break;

                case LONG_PRESS:
                    dispatchLongPress(GestureDetectorImpl.this);
                    break;

                case TAP:
                    // If the user's finger is still down, do not count it as a tap
                    if (doubleTapListener != null) {
                        // If the finger is still down, confirmation is deferred to ACTION_UP
                        // through singleTapPending.
                        if (!stillDown) {
                            doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                        } else {
                            singleTapPending = true;
                        }
                    }
                    break;

                default:
                    // This class only sends codes 1, LONG_PRESS and TAP.
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }
}
