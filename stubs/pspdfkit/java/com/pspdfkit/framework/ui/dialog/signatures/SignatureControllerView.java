// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pspdfkit.framework.ColorPickerView;

/** The ink colour choice below the signature canvas. */
public class SignatureControllerView extends LinearLayout {

    public interface SignatureControllerListener {
        void setInkColor(int inkColor);
    }

    public final ColorPickerView colorPicker;
    public SignatureControllerListener listener;

    public SignatureControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorPicker = new ColorPickerView(context, new int[]{Color.BLACK, Color.BLUE, Color.RED}, true);
        colorPicker.setOnColorPickedListener((view, color) -> {
            if (listener != null) listener.setInkColor(color);
        });
        addView(colorPicker);
    }

    public void setListener(SignatureControllerListener listener) {
        this.listener = listener;
    }

    public void setCurrentlySelectedColor(int color) {
        colorPicker.setSelectedColor(color);
    }
}
