// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/** A row of colour swatches; a tap picks the colour. */
public class ColorPickerView extends LinearLayout {

    public interface OnColorPickedListener {
        void onColorPicked(ColorPickerView colorPickerView, int color);
    }

    public final int[] colors;
    public int selectedColor;
    public boolean showSelectionIndicator;
    public OnColorPickedListener listener;

    public ColorPickerView(Context context, int[] colors, boolean showSelectionIndicator) {
        super(context);
        this.colors = colors;
        this.showSelectionIndicator = showSelectionIndicator;
        setOrientation(HORIZONTAL);
        final int size = DimensionUtils.dpToPx(context, 32);
        final int margin = DimensionUtils.dpToPx(context, 4);
        for (final int color : colors) {
            final View swatch = new View(context);
            final LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setOnClickListener(v -> {
                setSelectedColor(color);
                if (listener != null) listener.onColorPicked(this, color);
            });
            addView(swatch, params);
        }
        updateSwatches();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        updateSwatches();
    }

    public void setShowSelectionIndicator(boolean show) {
        showSelectionIndicator = show;
        updateSwatches();
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    private void updateSwatches() {
        for (int i = 0; i < getChildCount(); i++) {
            final GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors[i]);
            if (showSelectionIndicator && colors[i] == selectedColor) {
                circle.setStroke(DimensionUtils.dpToPx(getContext(), 2), Color.GRAY);
            }
            getChildAt(i).setBackground(circle);
        }
    }
}
