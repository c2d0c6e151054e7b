/*
 * Resolves the main toolbar's background, text color and popup theme from
 * ToolbarStyleAttributes.obtain once, at construction, then recycles the attributes.
 */
package com.pspdfkit.framework

import android.content.Context
import com.pspdfkit.R

/**
 * This class holds all theme related information for the main toolbar.
 */
class MainToolbarStyle(private val context: Context) {
    val backgroundColor: Int
    val textColor: Int
    val popupThemeResId: Int

    init {
        val toolbarStyleAttributes = ToolbarStyleAttributes.obtain(context)

        // Update theme entries based on style attributes.
        backgroundColor = toolbarStyleAttributes.resolveColor(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__backgroundColor,
            R.attr.colorPrimary,
            R.color.pspdf__color
        )
        textColor = toolbarStyleAttributes.resolveColor(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__textColor,
            R.color.pspdf__color_white
        )
        // Unlike the colors, the popup theme is read as a resource id, and it defaults to the
        // light AppCompat overlay when unset.
        popupThemeResId = toolbarStyleAttributes.getResourceId(
            R.styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
            R.style.ThemeOverlay_AppCompat_Light
        )

        // Recycled last, after all three values are read.
        toolbarStyleAttributes.recycle()
    }
}
