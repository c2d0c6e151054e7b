/*
 * Reads values from the Context's current theme: colors resolved from theme attributes, with or
 * without a color-resource fallback, and style resource ids read through a styled-attribute array.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public final class ThemeUtils {

    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int colorAttributeId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows references, so an attribute that points at a color resource yields
        // the final color value; the boolean result is not checked here.
        theme.resolveAttribute(colorAttributeId, typedValue, true);
        return typedValue.data;
    }

    @ColorInt
    public static int getThemeColorOrDefault(@NonNull Context context, @AttrRes int colorAttributeId, @ColorRes int defaultColorId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Color might not be resolved, return the default color.
        if (theme.resolveAttribute(colorAttributeId, typedValue, true)) {
            return typedValue.data;
        } else {
            // Reached when the theme does not resolve the attribute; the fallback is loaded from
            // resources through ContextCompat.
            return ContextCompat.getColor(context, defaultColorId);
        }
    }

    @StyleRes
    public static int getThemeResourceId(@NonNull Context context, @AttrRes int attrId, @StyleRes int defaultResId) {
        final int[] themeAttrsId = {attrId};
        TypedArray arr = context.getTheme().obtainStyledAttributes(themeAttrsId);
        // defaultResId is returned when the theme lacks the attribute or it holds no resource
        // reference.
        @StyleRes final int styleResId = arr.getResourceId(0, defaultResId /*default*/);
        // TypedArray instances must be recycled after use, so the id is read into a local variable
        // first.
        arr.recycle();
        return styleResId;
    }

    @ColorInt
    public static int getDefaultBackgroundColor(@NonNull Context context) {
        // Uses the platform colorBackground attribute and falls back to the SDK's white color
        // resource.
        return getThemeColorOrDefault(context, android.R.attr.colorBackground, R.color.pspdf__color_white);
    }
}
