// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

public class TextInputInspectorView extends InspectorRow {
    private final String text;
    private final TextInputListener listener;

    public TextInputInspectorView(Context context, String label, String text, TextInputListener listener) {
        super(context, label);
        this.text = text;
        this.listener = listener;
    }

    public interface TextInputListener {
        void onValuePicked(TextInputInspectorView view, String text);
    }
}
