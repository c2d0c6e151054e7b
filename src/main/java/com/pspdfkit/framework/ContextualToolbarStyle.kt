/*
 * Reads the contextual toolbar's colors from the theme once, at construction: it obtains the
 * styled attributes with a default style attribute and a fallback style, resolves each color in
 * turn, then recycles the typed array.
 */
package com.pspdfkit.framework

import android.content.Context
import com.pspdfkit.R

/**
 * This class holds all theme related information for the contextual toolbar.
 */
class ContextualToolbarStyle(private val context: Context) {
    val backgroundColor: Int
    val submenuBackgroundColor: Int
    val iconsColor: Int
    var iconsColorActivated: Int

    init {
        // Inflate the attributes that we care about.
        val attributes = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContextualToolbar,
            R.attr.pspdf__contextualToolbarStyle,
            R.style.PSPDFKit_ContextualToolbar
        )

        // Update theme entries based on style attributes.
        backgroundColor = attributes.resolveColor(
            context,
            R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
            R.attr.colorPrimaryDark,
            R.color.pspdf__color_dark
        )

        submenuBackgroundColor = attributes.resolveColor(
            context,
            R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor,
            R.attr.colorPrimary,
            R.color.pspdf__color
        )

        // Icon colors have no theme-attribute step, so an unset style value goes straight to the
        // white color resource.
        iconsColor = attributes.resolveColor(
            context,
            R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor,
            R.color.pspdf__color_white
        )

        iconsColorActivated = attributes.resolveColor(
            context,
            R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated,
            R.color.pspdf__color_white
        )
        // Recycling comes after every resolveColor call, because a recycled array must not be read
        // again.
        attributes.recycle()
    }
}
