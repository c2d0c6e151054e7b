package com.pspdfkit.framework;

public final class PropertyAnimator$1 implements Runnable {
  public final PropertyAnimator propertyAnimator;

  public PropertyAnimator$1(PropertyAnimator propertyAnimator) {
    this.propertyAnimator = propertyAnimator;
  }

  public final void run() {
    // Sets state 1 before showing the view.
    propertyAnimator.view.setState(1);
    propertyAnimator.view.show();
  }
}
