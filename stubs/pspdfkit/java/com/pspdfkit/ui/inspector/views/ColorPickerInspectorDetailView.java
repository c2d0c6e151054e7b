// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

/**
 * Shows nothing and never calls the listener, unlike the SDK's picker.
 */
public class ColorPickerInspectorDetailView extends InspectorRow {
    private final int[] colors;
    private int selectedColor;
    private ColorPickerListener listener;

    public ColorPickerInspectorDetailView(Context context, int[] colors, int selectedColor, boolean showSelectionIndicator) {
        super(context, null);
        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    public void setOnColorPickedListener(ColorPickerListener listener) { this.listener = listener; }

    public interface ColorPickerListener {
        void onColorPicked(ColorPickerInspectorDetailView view, int color);
    }
}
