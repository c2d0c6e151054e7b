// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An item of an action menu: an icon above a label. */
public class ActionMenuItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextView labelView;

    public ActionMenuItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        final int padding = DimensionUtils.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(DimensionUtils.dpToPx(context, 48), DimensionUtils.dpToPx(context, 48)));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setIconBackground(Drawable background) {
        iconView.setBackground(background);
    }

    public void setIconPadding(int padding) {
        iconView.setPadding(padding, padding, padding, padding);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
