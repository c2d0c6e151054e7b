package com.pspdfkit.framework

import android.content.Context

internal interface PermissionChecker {

    /**
     * Factory to create an instance of [PermissionChecker].
     */
    companion object PermissionCheckerFactory {

        /**
         * Creates a [PermissionChecker] using the given [context] to call runtime permission
         * interface.
         *
         * @param context A valid context.
         * @return A new instance of permission checker.
         */
        fun create(context: Context): PermissionChecker {
            // Each call builds a new checker, which keeps only the application context of the
            // given context.
            return ContextPermissionChecker(context)
        }
    }

    /**
     * Checks if a specific runtime permission is granted.
     *
     * @param permission A [String] representing the permission, as listed in manifest.
     * @return True, if the permission is granted.
     */
    fun hasPermission(permission: String): Boolean
}
