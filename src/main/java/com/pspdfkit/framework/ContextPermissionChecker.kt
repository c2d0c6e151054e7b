package com.pspdfkit.framework

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * Permission checker always using an application context. Any [Context] passed to it is
 * replaced by its application context.
 */
internal class ContextPermissionChecker(context: Context) : PermissionChecker {
    /**
     * Only the application context is kept, so a passed-in activity is never held by this checker.
     */
    private val appContext = context.applicationContext

    override fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED
    }
}
