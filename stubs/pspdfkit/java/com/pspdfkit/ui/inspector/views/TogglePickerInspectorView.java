// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

public class TogglePickerInspectorView extends InspectorRow {
    private final boolean value;
    private final TogglePickerListener listener;

    public TogglePickerInspectorView(Context context, String label, String onText, String offText, boolean value, TogglePickerListener listener) {
        super(context, label);
        this.value = value;
        this.listener = listener;
    }

    public interface TogglePickerListener {
        void onSelectionChanged(TogglePickerInspectorView view, boolean selected);
    }
}
