package com.pspdfkit.framework;

import android.animation.ValueAnimator;

public final class PropertyAnimator$3 implements ValueAnimator.AnimatorUpdateListener {
  public final PropertyAnimator propertyAnimator;

  public PropertyAnimator$3(PropertyAnimator propertyAnimator) {
    this.propertyAnimator = propertyAnimator;
  }

  public final void onAnimationUpdate(ValueAnimator animation) {
    // The cast is safe because the animator was built with ofInt.
    int newHeight = ((Integer)animation.getAnimatedValue()).intValue();
    // Pushes each animated height to the view.
    propertyAnimator.view.setTargetHeight(newHeight, true);
  }
}
