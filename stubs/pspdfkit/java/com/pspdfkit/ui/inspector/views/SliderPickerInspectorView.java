// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

/**
 * Shows only its label, unlike the SDK's slider; the listener never fires.
 */
public class SliderPickerInspectorView extends InspectorRow {
    private final int minimumValue;
    private final int maximumValue;
    private final int value;
    private final SliderPickerListener listener;

    public SliderPickerInspectorView(Context context, String label, String unitLabel, int minimumValue, int maximumValue, int value, SliderPickerListener listener) {
        super(context, label);
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.value = value;
        this.listener = listener;
    }

    public interface SliderPickerListener {
        void onValuePicked(SliderPickerInspectorView view, int value);
    }
}
