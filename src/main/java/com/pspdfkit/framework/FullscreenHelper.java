package com.pspdfkit.framework;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Switches the window between normal and immersive fullscreen and hides or shows the system bars.
 * Outstanding visibility handles keep the UI from being hidden.
 */
public class FullscreenHelper implements View.OnSystemUiVisibilityChangeListener {
    public final FullscreenCallbacks callbacks;
    public Activity activity;
    /** Colored view placed behind the translucent status bar on pre-Lollipop devices. */
    public View statusBarBackground;
    public Set<VisibilityHandle> visibilityHandles = new HashSet<>();
    public boolean immersive;

    public interface FullscreenCallbacks {
        boolean canHideUi();

        void onUiHidden();

        void onUiShown();
    }

    /**
     * Has no fields and keeps identity equality, so every instance is a distinct entry in
     * visibilityHandles.
     */
    public static final class VisibilityHandle {
    }

    public FullscreenHelper(Activity activity, FullscreenCallbacks fullscreenCallbacks) {
        this.activity = activity;
        this.callbacks = fullscreenCallbacks;
    }

    /**
     * Returns the mode actually applied. On API 24+ in multi-window mode, immersive is always off,
     * whatever was requested.
     */
    public final boolean setImmersive(boolean immersive) {
        if (Build.VERSION.SDK_INT >= 24 && this.activity.isInMultiWindowMode()) {
            this.immersive = false;
        } else {
            this.immersive = immersive;
        }
        // FLAG_TRANSLUCENT_NAVIGATION | FLAG_FULLSCREEN
        int i = 134218752;
        if (!this.immersive) {
            if (Build.VERSION.SDK_INT < 21) {
                // additionally FLAG_TRANSLUCENT_STATUS
                i = 201327616;
                if (this.statusBarBackground != null) {
                    ((ViewGroup) this.activity.getWindow().getDecorView()).removeView(this.statusBarBackground);
                    this.statusBarBackground = null;
                }
            }
            // Leaving immersive mode clears the flags the immersive branch may have set and stops
            // listening to system UI changes.
            this.activity.getWindow().clearFlags(i);
            this.activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        } else {
            // Phones in landscape get no translucent navigation bar. Tablets and portrait phones
            // do.
            if (!LowResPixelCounter.isTablet(this.activity) && LowResPixelCounter.isLandscape(this.activity)) {
                i = 0;
            } else {
                // FLAG_TRANSLUCENT_NAVIGATION
                i = 134217728;
            }
            if (Build.VERSION.SDK_INT < 21) {
                // FLAG_TRANSLUCENT_STATUS
                i |= 67108864;
                // Before API 21 the status bar is translucent, so a view in the theme's
                // colorPrimary, falling back to pspdf__color, is drawn behind it. It is created
                // only once.
                if (this.statusBarBackground == null) {
                    TypedArray array = this.activity.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
                    int color = array.getColor(0, ContextCompat.getColor(this.activity, R.color.pspdf__color));
                    array.recycle();
                    (this.statusBarBackground = new View(this.activity)).setBackgroundColor(color);
                    ((ViewGroup) this.activity.getWindow().getDecorView()).addView(this.statusBarBackground, -1, ViewUtils.getStatusBarHeight(this.activity));
                }
            }
            // Portrait windows may extend into a short-edge display cutout (mode 1). Landscape
            // windows never do (mode 2).
            if (Build.VERSION.SDK_INT >= 28) {
                if (!LowResPixelCounter.isLandscape(this.activity)) {
                    this.activity.getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
                } else {
                    this.activity.getWindow().getAttributes().layoutInDisplayCutoutMode = 2;
                }
            }
            this.activity.getWindow().addFlags(i);
            applySystemUiVisibility(0);
            this.activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        }
        return this.immersive;
    }

    /**
     * Hides the bars only when no handle is held and immersive mode is on. The status bar
     * background slides up by its own height over 250 ms.
     */
    public final void hideUi() {
        if (this.visibilityHandles.isEmpty()) {
            this.visibilityHandles.clear();
            if (!this.immersive) {
                return;
            }
            // SYSTEM_UI_FLAG_IMMERSIVE | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
            applySystemUiVisibility(2054);
            View view = this.statusBarBackground;
            if (view != null) {
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -view.getHeight());
                ofFloat.setDuration(250L);
                ofFloat.setInterpolator(new AccelerateInterpolator(1.5f));
                ofFloat.start();
            }
        }
    }

    /**
     * Reverse of hideUi. The bars are shown and the background slides back to offset 0.
     */
    public final void showUi() {
        if (!this.immersive) {
            return;
        }
        applySystemUiVisibility(0);
        View view = this.statusBarBackground;
        if (view != null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0.0f);
            ofFloat.setDuration(250L);
            ofFloat.setInterpolator(new DecelerateInterpolator(1.5f));
            ofFloat.start();
        }
    }

    /**
     * After removal, hiding is attempted. hideUi still refuses while any handle remains.
     */
    public final void releaseHandle(VisibilityHandle visibilityHandle) {
        this.visibilityHandles.remove(visibilityHandle);
        hideUiIfPossible();
    }

    public final void hideUiIfPossible() {
        if (!this.callbacks.canHideUi()) {
            return;
        }
        hideUi();
    }

    private void applySystemUiVisibility(int i) {
        // Always keep the stable fullscreen layout flags.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(i | 0x700);
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public void onSystemUiVisibilityChange(int i) {
        if ((i & 2) != 0) {
            this.callbacks.onUiHidden();
        } else {
            this.callbacks.onUiShown();
        }
    }
}
