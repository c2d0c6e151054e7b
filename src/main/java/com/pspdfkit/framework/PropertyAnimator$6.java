package com.pspdfkit.framework;

public final class PropertyAnimator$6 implements Runnable {
  public final PropertyAnimator propertyAnimator;

  public final int height;

  public PropertyAnimator$6(PropertyAnimator propertyAnimator, int height) {
    this.propertyAnimator = propertyAnimator;
    this.height = height;
  }

  public final void run() {
    // Applies the final height and clears the vertical offset before returning to state 1.
    propertyAnimator.view.setMeasuredHeight(this.height);
    propertyAnimator.view.setTranslationY(0.0F);
    propertyAnimator.view.setState(1);
  }
}
