/*
 * Shape drawable whose paint color follows a ColorStateList as the drawable's state changes.
 */
package com.pspdfkit.framework;

import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public final class TintedShapeDrawable extends ShapeDrawable {
    public ColorStateList tint;
    
    public TintedShapeDrawable(final Shape shape, final ColorStateList tint) {
        super(shape);
        this.tint = tint;
        // Applies the color for the current state right away.
        this.updateTint();
    }
    
    @Override
    public boolean onStateChange(final int[] array) {
        // The non-short-circuit | makes updateTint run even when the superclass reports no change.
        return super.onStateChange(array) | this.updateTint();
    }
    
    @Override
    public boolean isStateful() {
        // Reporting stateful only with a tint means state changes arrive only when there is a
        // color to update.
        return this.tint != null;
    }
    
    private boolean updateTint() {
        if (this.tint != null) {
            // Keeps the current paint color when the list has no entry for the state.
            this.getPaint().setColor(this.tint.getColorForState(this.getState(), this.getPaint().getColor()));
            this.invalidateSelf();
            return true;
        }
        return false;
    }
}
