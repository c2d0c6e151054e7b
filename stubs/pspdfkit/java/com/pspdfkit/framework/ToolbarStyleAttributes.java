// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/** The main toolbar's style attributes of the current theme. Recycle after reading. */
public class ToolbarStyleAttributes {
    public final TypedArray attributes;

    public ToolbarStyleAttributes(TypedArray attributes) {
        this.attributes = attributes;
    }

    public static ToolbarStyleAttributes obtain(Context context) {
        return new ToolbarStyleAttributes(context.obtainStyledAttributes(null, R.styleable.pspdf__MainToolbar, 0, 0));
    }

    /** The styled colour, else the theme attribute's colour, else the colour resource. */
    public int resolveColor(Context context, int styleableIndex, int themeAttr, int defaultColorRes) {
        final TypedValue value = new TypedValue();
        final int fallback = context.getTheme().resolveAttribute(themeAttr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : ContextCompat.getColor(context, defaultColorRes);
        return attributes.getColor(styleableIndex, fallback);
    }

    public int resolveColor(Context context, int styleableIndex, int defaultColorRes) {
        return attributes.getColor(styleableIndex, ContextCompat.getColor(context, defaultColorRes));
    }

    public int getResourceId(int styleableIndex, int defaultResId) {
        return attributes.getResourceId(styleableIndex, defaultResId);
    }

    public void recycle() {
        attributes.recycle();
    }
}
