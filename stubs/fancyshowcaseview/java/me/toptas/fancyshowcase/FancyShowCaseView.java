// Replacement for FancyShowCaseView (me.toptas.fancyshowcase): a full-screen overlay added to the activity's decor
// view, filled with the background colour except for a clear focus circle, holding a custom view (or a title).
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final Builder options;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shown;

    private FancyShowCaseView(@NonNull Activity activity, @NonNull Builder options) {
        super(activity);
        this.activity = activity;
        this.options = options;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // the hole needs its own layer to clear the background colour
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
    }

    /** Adds the overlay on top of the activity's window content. */
    public void show() {
        if (shown) {
            return;
        }
        if (options.customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(options.customViewRes, this, false);
            addView(custom);
            if (options.viewInflateListener != null) {
                options.viewInflateListener.onViewInflated(custom);
            }
        } else if (options.title != null) {
            TextView title = new TextView(activity);
            title.setText(options.title);
            title.setTextColor(Color.WHITE);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay appears at once; the library by default shows it with a circular reveal
        // animation, which this stub never runs.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
        shown = true;
    }

    /** Removes the overlay and tells the dismiss listener. */
    public void hide() {
        // Removed at once with no exit animation, unlike the library's default.
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        if (shown) {
            shown = false;
            if (options.dismissListener != null) {
                // Always passes null as the id, where the library passes the showcase's id. This
                // builder takes no id, and onSkipped is never called here.
                options.dismissListener.onDismiss(null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(options.backgroundColor);
        if (options.focusRadius > 0) {
            // the circle is given in window coordinates; this view may not start at the window's origin
            int[] origin = new int[2];
            getLocationInWindow(origin);
            canvas.drawCircle(options.focusX - origin[0], options.focusY - origin[1], options.focusRadius, clearPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (options.enableTouchOnFocusedView && isInFocusCircle(event.getRawX(), event.getRawY())) {
            // not consumed: the touch goes on to the focused view below the overlay
            return false;
        }
        if (super.dispatchTouchEvent(event)) {
            return true;
        }
        if (options.closeOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        // the overlay swallows every other touch
        return true;
    }

    private boolean isInFocusCircle(float rawX, float rawY) {
        if (options.focusRadius <= 0) {
            return false;
        }
        int[] window = new int[2];
        getLocationOnScreen(window);
        int[] inWindow = new int[2];
        getLocationInWindow(inWindow);
        float x = rawX - (window[0] - inWindow[0]) - options.focusX;
        float y = rawY - (window[1] - inWindow[1]) - options.focusY;
        return x * x + y * y <= (float) options.focusRadius * options.focusRadius;
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        @LayoutRes private int customViewRes;
        private OnViewInflateListener viewInflateListener;
        private int focusX;
        private int focusY;
        private int focusRadius;
        private boolean closeOnTouch = true;
        private boolean enableTouchOnFocusedView;
        @ColorInt private int backgroundColor = 0xB0000000;
        private DismissListener dismissListener;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder customView(@LayoutRes int layoutResource, OnViewInflateListener listener) {
            this.customViewRes = layoutResource;
            this.viewInflateListener = listener;
            return this;
        }

        /** Centre (window coordinates, px) and radius of the clear circle. */
        public Builder focusCircleAtPosition(int x, int y, int radius) {
            this.focusX = x;
            this.focusY = y;
            this.focusRadius = radius;
            return this;
        }

        /** The circle is drawn still: this overlay never animates it. */
        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public Builder enableTouchOnFocusedView(boolean enable) {
            this.enableTouchOnFocusedView = enable;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, this);
        }
    }
}
