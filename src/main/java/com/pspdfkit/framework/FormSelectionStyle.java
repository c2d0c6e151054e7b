/*
 * Reads six form-highlighting colors from the current theme once, at construction, into final
 * fields. Each color is looked up in the pspdf__FormSelection styleable. The lookup goes through
 * the style named by the defStyleAttr theme attribute, or through defStyleRes when the theme does
 * not set that attribute. When neither style defines a color, the matching color resource is used
 * instead.
 */
package com.pspdfkit.framework;

import static androidx.core.content.ContextCompat.getColor;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.R;

public final class FormSelectionStyle {
    public static final int[] attributeIds = R.styleable.pspdf__FormSelection;
    public static final int defStyleAttr = R.attr.pspdf__formSelectionStyle;
    public static final int defStyleRes = R.style.PSPDFKit_FormSelection;

    @ColorInt public final int highlightColor;
    @ColorInt public final int itemHighlightColor;
    @ColorInt public final int selectedTextBackgroundColor;
    @ColorInt public final int touchedElementHighlightColor;
    @ColorInt public final int selectedTextBorderColor;
    @ColorInt public final int requiredTextBorderColor;

    /** Creates a FormSelection style using the given theme. */
    public FormSelectionStyle(@NonNull Context context) {
        // A null AttributeSet means only the theme and the default style supply values; no layout
        // XML attributes take part.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, attributeIds, defStyleAttr, defStyleRes);
        // The fallback color is resolved for every field, even when the attribute is defined, but
        // it is returned only when the resolved style lacks that attribute.
        highlightColor = a.getColor(R.styleable.pspdf__FormSelection_pspdf__highlightColor,
                getColor(context, R.color.pspdf__form_highlight_color));
        itemHighlightColor = a.getColor(R.styleable.pspdf__FormSelection_pspdf__itemHighlightColor,
                getColor(context, R.color.pspdf__selected_choice_form_item_highlight_color));
        selectedTextBackgroundColor = a.getColor(R.styleable.pspdf__FormSelection_pspdf__selectedTextElementBackgroundColor,
                getColor(context, R.color.pspdf__selected_text_form_element_background_color));
        touchedElementHighlightColor = a.getColor(R.styleable.pspdf__FormSelection_pspdf__touchedFormElementHighlightColor,
                getColor(context, R.color.pspdf__touched_form_element_highlight_color));
        selectedTextBorderColor = a.getColor(R.styleable.pspdf__FormSelection_pspdf__selectedTextElementBorderColor,
                getColor(context, R.color.pspdf__selected_text_form_element_border_color));
        requiredTextBorderColor = a.getColor(R.styleable.pspdf__FormSelection_pspdf__requiredTextElementBorderColor,
                getColor(context, R.color.pspdf__required_text_form_element_border_color));
        // The TypedArray must not be read after recycle, so all six reads come first.
        a.recycle();
    }
}
