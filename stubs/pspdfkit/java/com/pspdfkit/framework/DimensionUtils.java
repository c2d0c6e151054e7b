// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Conversions between dp and pixels, and small view and drawable helpers. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static boolean exceedsTouchSlop(Context context, int x1, int y1, int x2, int y2) {
        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        final int dx = x2 - x1;
        final int dy = y2 - y1;
        return dx * dx + dy * dy > slop * slop;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isTouchInside(View view, MotionEvent event) {
        return event.getX() >= 0 && event.getY() >= 0 && event.getX() < view.getWidth() && event.getY() < view.getHeight();
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        final Drawable drawable = getDrawable(context, resId);
        return drawable == null ? null : tintDrawable(drawable.mutate(), color);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) return null;
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    public static void tintCompoundDrawables(TextView view, int color) {
        final Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = tintDrawable(drawables[i], color);
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setRoundedBackground(View view, int color, float[] radii) {
        final GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadii(radii);
        view.setBackground(background);
    }

    public static void setBackgroundWithRadii(View view, int color, float[] radii) {
        setRoundedBackground(view, color, radii);
    }

    public static void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /** Runs the action once the view has been laid out (at once if it already was). */
    public static void runAfterLayout(View view, Runnable action) {
        if (view.isLaidOut()) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
