package com.pspdfkit.framework;

public final class PropertyAnimator$2 implements Runnable {
  public final PropertyAnimator propertyAnimator;

  public PropertyAnimator$2(PropertyAnimator propertyAnimator) {
    this.propertyAnimator = propertyAnimator;
  }

  public final void run() {
    // Sets state 1 before hiding the view.
    propertyAnimator.view.setState(1);
    propertyAnimator.view.hide();
  }
}
