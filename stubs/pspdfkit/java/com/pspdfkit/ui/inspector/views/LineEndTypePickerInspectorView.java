// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/**
 * Shows only its label and never calls the listener, unlike the SDK's picker.
 */
public class LineEndTypePickerInspectorView extends InspectorRow {
    private final List<LineEndType> lineEndTypes;
    private final LineEndType value;
    private final LineEndTypePickerListener listener;

    public LineEndTypePickerInspectorView(Context context, String label, List<LineEndType> lineEndTypes, LineEndType value, boolean isStart, LineEndTypePickerListener listener) {
        super(context, label);
        this.lineEndTypes = lineEndTypes;
        this.value = value;
        this.listener = listener;
    }

    public interface LineEndTypePickerListener {
        void onLineEndTypePicked(LineEndTypePickerInspectorView view, LineEndType lineEndType);
    }
}
