/*
 * Slides a ViewContainer's sheet up into place after layout, using the container's
 * PropertyAnimator. It cancels running animations, marks the view HIDING while it moves, and hands
 * completion to a ShowEndAction.
 */
package com.pspdfkit.framework;

import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public final class ShowAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ViewContainer container;

  public ShowAnimationListener(final ViewContainer container) {
    this.container = container;
  }

  @Override
  public void onGlobalLayout() {
    final PropertyAnimator animator = container.animator;
    animator.cancelAnimations();
    animator.view.setState(ViewContainer.State.HIDING);
    animator.view.animate().setInterpolator(new FastOutLinearInInterpolator())
        .setDuration(150L);
    // Starting one full height lower makes the sheet rise from below its edge. The interpolator
    // and duration set above still apply because View.animate() returns the same animator on each
    // call.
    animator.view.setTranslationY(animator.view.getHeight());
    animator.view.animate().translationY(0);
    ViewCompat.animate(animator.view).withEndAction(new PropertyAnimator.ShowEndAction(animator));
  }
}
