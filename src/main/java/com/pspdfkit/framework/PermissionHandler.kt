package com.pspdfkit.framework

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Handles permission requests and shows the permission dialog if the permission is required.
 */
internal interface PermissionHandler {

    /**
     * Requests read and write access to the external storage, unless both are already granted.
     *
     * @param context A context.
     * @param fragmentManager The fragment manager used to host the requesting fragment.
     * @param permissionProvider The permissionProvider to use.
     * @param callback A callback receiving whether the permissions were granted.
     */
    fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionChecker,
        callback: (Boolean) -> Unit
    )

    /**
     * create() always returns a new ExternalStoragePermissionHandler. That handler holds no state
     * of its own; request state lives in the fragment it attaches.
     */
    companion object {

        /**
         * @return A new permission handler.
         */
        fun create(): PermissionHandler {
            return ExternalStoragePermissionHandler()
        }
    }
}
