/*
 * Resolves the popup toolbar's background colour and item tints from the theme. The three static
 * style identifiers are public for reuse. Each colour falls back to a colour resource when the
 * resolved style does not set it.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public final class PopupToolbarStyle {
    public static final int[] styleableAttrs = R.styleable.pspdf__PopupToolbar;
    public static final int defStyleAttr = R.attr.pspdf__popupToolbarStyle;
    public static final int defStyleRes = R.style.PSPDFKit_PopupToolbar;

    public final @ColorInt int backgroundColor;
    public final @ColorInt int itemTint;
    public final @ColorInt int itemTintDisabled;

    public PopupToolbarStyle(Context context) {
        Resources resources = context.getResources();
        // With no AttributeSet, values come from the theme's pspdf__popupToolbarStyle, or from
        // PSPDFKit_PopupToolbar when that attribute is unset.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, styleableAttrs, defStyleAttr, defStyleRes);

        backgroundColor = a.getColor(R.styleable.pspdf__PopupToolbar_pspdf__backgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__popup_toolbar_background_color));
        itemTint = a.getColor(R.styleable.pspdf__PopupToolbar_pspdf__itemTint,
                ContextCompat.getColor(context, R.color.pspdf__popup_toolbar_item_tint));
        itemTintDisabled = a.getColor(R.styleable.pspdf__PopupToolbar_pspdf__itemTintDisabled,
                ContextCompat.getColor(context, R.color.pspdf__dark_popup_toolbar_item_tint_disabled));

        // All three colours were already copied into final fields, so nothing reads the array
        // after recycle().
        a.recycle();
    }
}
