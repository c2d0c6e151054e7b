/*
 * Animates the height of a ViewContainer and restores its state afterwards. animateToValues first
 * cancels any running view or value animation, sets the container to HIDING, and then runs a 200
 * ms overshooting integer animation through the given heights, passing each frame's value to
 * setTargetHeight. Every nested listener and Runnable keeps the owning PropertyAnimator and acts
 * on its shared view field. StateResetListener sets the container back to EXPANDED when the height
 * animation ends or is cancelled. The Runnables also set EXPANDED, then show or hide the view or
 * apply a final height.
 */
package com.pspdfkit.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

public final class PropertyAnimator {
    public final ViewContainer view;
    /**
     * The latest height animator; it is null until the first animateToValues call and is replaced
     * on each call.
     */
    public ValueAnimator animator;

    public PropertyAnimator(ViewContainer view) {
        this.view = view;
    }

    /**
     * Stops both the view's own property animation and the stored height animator, so a new
     * animation never competes with an old one; cancelling a running animator also fires
     * StateResetListener, which sets EXPANDED.
     */
    public final void cancelAnimations() {
        //Cancel current animations.
        view.animate().cancel();
        if (animator != null) {
            animator.cancel();
        }

    }

    /**
     * Animates a view from a height to another, expanding or shrinking it.
     * @param heights the heights.
     */
    public final void animateToValues(int...heights) {
        // The overshoot curve runs briefly past the last height and then settles back, so for
        // heights 0 and 100 setTargetHeight receives values a little above 100 near the end.
        final OvershootInterpolator interpolator = new OvershootInterpolator();

        //Cancel current animations.
        cancelAnimations();

        //Set UI state to animating.
        view.setState(ViewContainer.State.HIDING);

        // The heights are spread evenly over the duration: for 0, 200, 100 the value passes 200 at
        // the halfway point and ends at 100.
        animator = ValueAnimator.ofInt(heights);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new HeightUpdateListener(this));
        // The HIDING state set above lasts until this listener fires on end or on cancel.
        animator.addListener(new StateResetListener(this));
        animator.setDuration(200);
        animator.start();
    }

    public static final class ShowEndAction implements Runnable {
        public final PropertyAnimator propertyAnimator;

        public ShowEndAction(PropertyAnimator propertyAnimator) {
            this.propertyAnimator = propertyAnimator;
        }

        public final void run() {
            // Sets EXPANDED before showing the view.
            propertyAnimator.view.setState(ViewContainer.State.EXPANDED);
            propertyAnimator.view.show();
        }
    }

    public static final class HideEndAction implements Runnable {
        public final PropertyAnimator propertyAnimator;

        public HideEndAction(PropertyAnimator propertyAnimator) {
            this.propertyAnimator = propertyAnimator;
        }

        public final void run() {
            // Sets EXPANDED before hiding the view.
            propertyAnimator.view.setState(ViewContainer.State.EXPANDED);
            propertyAnimator.view.hide();
        }
    }

    public static final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final PropertyAnimator propertyAnimator;

        public HeightUpdateListener(PropertyAnimator propertyAnimator) {
            this.propertyAnimator = propertyAnimator;
        }

        public final void onAnimationUpdate(ValueAnimator animation) {
            // The boxed value is an Integer because the animator was built with ofInt.
            int newHeight = ((Integer)animation.getAnimatedValue()).intValue();
            propertyAnimator.view.setTargetHeight(newHeight, true);
        }
    }

    public static final class StateResetListener extends AnimatorListenerAdapter {
        public final PropertyAnimator propertyAnimator;

        public StateResetListener(PropertyAnimator propertyAnimator) {
            this.propertyAnimator = propertyAnimator;
        }

        public final void onAnimationEnd(Animator animation) {
            // onAnimationEnd also fires after cancel(), so a cancelled height animation still returns the
            // view to EXPANDED.
            propertyAnimator.view.setState(ViewContainer.State.EXPANDED);
        }
    }

    public static final class StateResetAction implements Runnable {
        public final PropertyAnimator propertyAnimator;

        public StateResetAction(PropertyAnimator propertyAnimator) {
            this.propertyAnimator = propertyAnimator;
        }

        public final void run() {
            // Returns the view to EXPANDED.
            propertyAnimator.view.setState(ViewContainer.State.EXPANDED);
        }
    }

    public static final class HeightEndAction implements Runnable {
        public final PropertyAnimator propertyAnimator;

        /**
         * The height that run applies to the container as its measured height.
         */
        public final int height;

        public HeightEndAction(PropertyAnimator propertyAnimator, int height) {
            this.propertyAnimator = propertyAnimator;
            this.height = height;
        }

        public final void run() {
            // Applies the final height and clears the vertical offset before returning to EXPANDED.
            propertyAnimator.view.setMeasuredHeight(this.height);
            propertyAnimator.view.setTranslationY(0.0F);
            propertyAnimator.view.setState(ViewContainer.State.EXPANDED);
        }
    }
}
