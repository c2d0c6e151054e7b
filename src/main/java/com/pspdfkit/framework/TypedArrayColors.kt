package com.pspdfkit.framework

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Extension function that returns a color resource field from a theme. The overall process is the following:
 *  - It tries to read the color that was defined in the style. If it's defined, return that color.
 *  - If the color is not defined, it tries to get the color from the reference of the @colorAttrReference.
 *  - Finally, if the there is not color inside the reference, the function returns defaultColorResId.
 *
 * @param styleableField The field of the API styleable attribute.
 * @param colorAttrReference Reference to the color inside the theme.
 * @param defaultColorResId Default color resource id to return in case no previous checks return a color.
 */
internal fun TypedArray.resolveColor(
    context: Context,
    styleableField: Int,
    colorAttrReference: Int,
    defaultColorResId: Int
): Int {
    // hasValue tells an unset attribute apart from one set to color 0 (transparent), so the 0
    // default of getColor is never returned.
    if (hasValue(styleableField)) {
        return getColor(styleableField, 0)
    } else {
        val themeTypedValue = TypedValue()
        // With resolveRefs set to true, references are followed, so data holds the final resolved
        // value.
        if (context.theme.resolveAttribute(colorAttrReference, themeTypedValue, true)) {
            return themeTypedValue.data
        }
    }

    // ContextCompat.getColor throws Resources.NotFoundException for an unknown id.
    return ContextCompat.getColor(context, defaultColorResId)
}

/**
 * Extension function that returns a color resource field from a theme. The overall process is the following:
 *  - It tries to read the color that was defined in the style. If it's defined, return that color.
 *  - If the color is not defined, the function returns defaultColorResId.
 *
 * @param styleableField The field of the API styleable attribute.
 * @param defaultColorResId Default color resource id to return in case no previous checks return a color.
 */
internal fun TypedArray.resolveColor(
    context: Context,
    styleableField: Int,
    defaultColorResId: Int
): Int {
    // Unlike the other overload, this one has no theme attribute fallback.
    if (hasValue(styleableField)) {
        return getColor(styleableField, 0)
    }

    return ContextCompat.getColor(context, defaultColorResId)
}
