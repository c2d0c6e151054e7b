// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public class FontPickerInspectorView extends InspectorRow {
    private final List<Font> fonts;
    private final Font font;
    private final FontPickerListener listener;

    public FontPickerInspectorView(Context context, List<Font> fonts, Font font, FontPickerListener listener) {
        super(context, null);
        this.fonts = fonts;
        this.font = font;
        this.listener = listener;
    }

    public interface FontPickerListener {
        void onFontSelected(Font font);
    }
}
