/*
 * Builds each toolbar style from the context lazily on first access, then reuses it.
 */
package com.pspdfkit.framework

import android.content.Context

class ToolbarStyles(private val context: Context) {
    val contextualToolbarTheme by lazy { ContextualToolbarStyle(context) }
    val mainToolbarStyle by lazy { MainToolbarStyle(context) }
}
