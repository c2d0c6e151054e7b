package com.pspdfkit.framework;

public final class PropertyAnimator$5 implements Runnable {
  public final PropertyAnimator propertyAnimator;

  public PropertyAnimator$5(PropertyAnimator propertyAnimator) {
    this.propertyAnimator = propertyAnimator;
  }

  public final void run() {
    // Returns the view to state 1.
    propertyAnimator.view.setState(1);
  }
}
