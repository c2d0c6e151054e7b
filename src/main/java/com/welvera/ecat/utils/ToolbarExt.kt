/*
 * Reaches the Toolbar's private navigation button through reflection, giving null instead of
 * throwing.
 */
package com.welvera.ecat.utils

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import timber.log.Timber

fun Toolbar.getNavButtonView(): ImageButton? {
    return try {
        // A missing field, a null value or a non-`ImageButton` value all throw here. The catch
        // turns each of these into a logged null.
        val toolbarField = Toolbar::class.java.getDeclaredField("mNavButtonView")
        toolbarField.isAccessible = true
            toolbarField.get(this) as ImageButton
    } catch (e: Exception) {
        Timber.w(e, "Cannot retrieve the NavButtonView")
        null
    }
}
