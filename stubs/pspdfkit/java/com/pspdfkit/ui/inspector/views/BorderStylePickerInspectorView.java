// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import java.util.List;

/**
 * Shows only its label; unlike the SDK's picker, it never reports a pick.
 */
public class BorderStylePickerInspectorView extends InspectorRow {
    private final List<BorderStylePreset> presets;
    private final BorderStylePreset selected;
    private final BorderStylePickerListener listener;

    public BorderStylePickerInspectorView(Context context, String label, List<BorderStylePreset> presets, BorderStylePreset selected, BorderStylePickerListener listener) {
        super(context, label);
        this.presets = presets;
        this.selected = selected;
        this.listener = listener;
    }

    public interface BorderStylePickerListener {
        void onBorderStylePicked(BorderStylePickerInspectorView view, BorderStylePreset preset);
    }
}
