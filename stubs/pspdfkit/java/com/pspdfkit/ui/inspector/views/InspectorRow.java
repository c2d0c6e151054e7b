// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** A plain inspector row: a label (the stand-in's common base of the inspector views). */
abstract class InspectorRow extends LinearLayout implements PropertyInspectorView {
    InspectorRow(Context context, String label) {
        super(context);
        setOrientation(VERTICAL);
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            addView(labelView);
        }
    }

    @Override public View getView() { return this; }
}
