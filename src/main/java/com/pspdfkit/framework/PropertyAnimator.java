package com.pspdfkit.framework;

import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

/**
 * Animates the height of a ViewContainer and tracks the view state around that animation.
 */
public final class PropertyAnimator {
    public final ViewContainer view;
    public ValueAnimator animator;

    public PropertyAnimator(ViewContainer view) {
        this.view = view;
    }

    /**
     * Cancels both the view's property animation and the height animator, so a new animation never
     * runs against an old one.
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
        final OvershootInterpolator interpolator = new OvershootInterpolator();

        //Cancel current animations.
        cancelAnimations();

        //Set UI state to animating.
        view.setState(3);

        animator = ValueAnimator.ofInt(heights);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new PropertyAnimator$3(this));
        animator.addListener(new PropertyAnimator$4(this));
        // Lasts 200 ms, and the overshoot makes the height briefly pass its final value before
        // settling.
        animator.setDuration(200);
        animator.start();
    }
}
