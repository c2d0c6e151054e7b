package com.pspdfkit.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PropertyAnimator$4 extends AnimatorListenerAdapter {
  public final PropertyAnimator propertyAnimator;

  public PropertyAnimator$4(PropertyAnimator propertyAnimator) {
    this.propertyAnimator = propertyAnimator;
  }

  public final void onAnimationEnd(Animator animation) {
    // onAnimationEnd also fires after cancel(), so a cancelled height animation still returns the
    // view to state 1.
    propertyAnimator.view.setState(1);
  }
}
