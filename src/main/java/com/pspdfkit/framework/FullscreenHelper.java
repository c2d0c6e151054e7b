/*
 * Switches an activity window between a normal mode and an immersive mode, and hides or shows the
 * system bars while immersive. setImmersive sets the window flags, the display cutout mode and
 * this object as the system UI listener. On pre-Lollipop devices it also adds or removes a colored
 * view under the translucent status bar. hideUi and showUi change system UI visibility and slide
 * that view, but only while immersive mode is on. The visibility listener reports bar changes
 * through FullscreenCallbacks, and hideUiIfPossible asks canHideUi before hiding.
 */
package com.pspdfkit.framework;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

import java.util.HashSet;
import java.util.Set;

public class FullscreenHelper implements View.OnSystemUiVisibilityChangeListener {
    public final FullscreenCallbacks callbacks;
    public Activity activity;
    /** Colored view placed behind the translucent status bar on pre-Lollipop devices. */
    public View statusBarBackground;
    /**
     * hideUi only hides while this set is empty; releaseHandle removes a handle and then retries
     * hiding.
     */
    public Set<VisibilityHandle> visibilityHandles = new HashSet<>();
    /**
     * The mode actually applied, which can be false even when true was requested.
     */
    public boolean immersive;

    public interface FullscreenCallbacks {
        boolean canHideUi();

        void onUiHidden();

        void onUiShown();
    }

    public static final class VisibilityHandle {
    }

    public FullscreenHelper(Activity activity, FullscreenCallbacks fullscreenCallbacks) {
        this.activity = activity;
        this.callbacks = fullscreenCallbacks;
    }

    public final boolean setImmersive(boolean immersive) {
        // Immersive mode is refused in multi-window mode on API 24 and later, so the return value
        // tells the caller which mode was applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.activity.isInMultiWindowMode()) {
            this.immersive = false;
        } else {
            this.immersive = immersive;
        }
        // When leaving immersive mode this mask is cleared: translucent navigation and fullscreen,
        // plus translucent status before Lollipop.
        int windowFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (!this.immersive) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // additionally FLAG_TRANSLUCENT_STATUS
                windowFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                if (this.statusBarBackground != null) {
                    ((ViewGroup) this.activity.getWindow().getDecorView()).removeView(this.statusBarBackground);
                    this.statusBarBackground = null;
                }
            }
            this.activity.getWindow().clearFlags(windowFlags);
            // Removing the listener stops bar changes from reaching the callbacks outside
            // immersive mode.
            this.activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        } else {
            // When isTablet is false and isLandscape is true, no window flag is added here;
            // otherwise translucent navigation is added.
            if (!LowResPixelCounter.isTablet(this.activity) && LowResPixelCounter.isLandscape(this.activity)) {
                windowFlags = 0;
            } else {
                windowFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                windowFlags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (this.statusBarBackground == null) {
                    // The color comes from the theme's colorPrimary, or from pspdf__color when the
                    // theme does not set it.
                    TypedArray array = this.activity.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
                    int color = array.getColor(0, ContextCompat.getColor(this.activity, R.color.pspdf__color));
                    array.recycle();
                    (this.statusBarBackground = new View(this.activity)).setBackgroundColor(color);
                    ((ViewGroup) this.activity.getWindow().getDecorView()).addView(this.statusBarBackground, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getStatusBarHeight(this.activity));
                }
            }
            // Portrait windows may extend into a short-edge display cutout. Landscape windows never
            // do.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!LowResPixelCounter.isLandscape(this.activity)) {
                    this.activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } else {
                    this.activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                }
            }
            this.activity.getWindow().addFlags(windowFlags);
            // Visibility 0 plus the layout flags shows the bars while the content is laid out
            // behind them.
            applySystemUiVisibility(0);
            this.activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        }
        return this.immersive;
    }

    public final void hideUi() {
        if (this.visibilityHandles.isEmpty()) {
            this.visibilityHandles.clear();
            if (!this.immersive) {
                return;
            }
            // Plain IMMERSIVE, not sticky, keeps the bars hidden until the user swipes, and that
            // swipe clears the flags and reaches onSystemUiVisibilityChange.
            applySystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            View view = this.statusBarBackground;
            if (view != null) {
                // The background slides up by its own height over 250 ms while accelerating;
                // showUi runs the reverse with deceleration.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -view.getHeight());
                animator.setDuration(250L);
                animator.setInterpolator(new AccelerateInterpolator(1.5f));
                animator.start();
            }
        }
    }

    public final void showUi() {
        if (!this.immersive) {
            return;
        }
        applySystemUiVisibility(0);
        View view = this.statusBarBackground;
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0.0f);
            animator.setDuration(250L);
            animator.setInterpolator(new DecelerateInterpolator(1.5f));
            animator.start();
        }
    }

    public final void releaseHandle(VisibilityHandle visibilityHandle) {
        this.visibilityHandles.remove(visibilityHandle);
        hideUiIfPossible();
    }

    public final void hideUiIfPossible() {
        // Hiding is skipped whenever canHideUi returns false, even with no handles held.
        if (!this.callbacks.canHideUi()) {
            return;
        }
        hideUi();
    }

    /**
     * Routing every visibility change through here keeps the stable layout flags set, so the
     * content insets do not change as the bars come and go.
     */
    private void applySystemUiVisibility(int visibility) {
        // Always keep the stable fullscreen layout flags.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public void onSystemUiVisibilityChange(int visibility) {
        // Only the hide-navigation bit decides the result: set means hidden and clear means shown,
        // whatever the fullscreen bit says.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            this.callbacks.onUiHidden();
        } else {
            this.callbacks.onUiShown();
        }
    }
}
