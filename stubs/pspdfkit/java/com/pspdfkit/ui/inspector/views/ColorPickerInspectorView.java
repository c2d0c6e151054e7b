// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

/**
 * Shows only its label; selection never changes, unlike the SDK's picker.
 */
public class ColorPickerInspectorView extends InspectorRow {
    private final int[] colors;
    private int selectedColor;
    private final ColorPickerListener listener;

    public ColorPickerInspectorView(Context context, String label, int[] colors, int selectedColor, ColorPickerListener listener) {
        super(context, label);
        this.colors = colors;
        this.selectedColor = selectedColor;
        this.listener = listener;
    }

    public int getSelectedColor() { return selectedColor; }

    public interface ColorPickerListener {
        void onColorPicked(ColorPickerInspectorView view, int color);
    }
}
