// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Rounded corners of a dialog-like view and its title bar (square when fullscreen). */
public class RoundedBackground {
    public final int cornerRadius;

    public RoundedBackground(Context context) {
        this.cornerRadius = DimensionUtils.dpToPx(context, 4);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public static void setRoundedBackground(View view, SignatureTitleView titleView, int backgroundColor, int cornerRadius, boolean fullscreen) {
        final float r = fullscreen ? 0 : cornerRadius;
        final GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(r);
        view.setBackground(background);
        titleView.setCornerRadius(r);
    }
}
