/*
 * Reports true at once when read and write storage are already granted. Otherwise it reuses the
 * fragment found by FRAGMENT_TAG or adds a new one, gives it the callback and asks for both
 * permissions through it, so the result arrives later from the fragment.
 */
package com.pspdfkit.framework

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager

internal class ExternalStoragePermissionHandler : PermissionHandler {

    @SuppressLint("CommitTransaction")
    override fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionChecker,
        callback: (Boolean) -> Unit
    ) {
        // If the permission is already granted for read and write, call the callback immediately.
        if (permissionProvider.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && permissionProvider.hasPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            callback(true)
            return
        }

        // Otherwise show the dialog to request the permission.
        val fragment = (fragmentManager
            .findFragmentByTag(FRAGMENT_TAG)
            ?: ExternalStoragePermissionFragment()) as ExternalStoragePermissionFragment

        // A reused fragment gets the newest callback, so only the latest caller receives the
        // result.
        fragment.callback = callback

        if (!fragment.isAdded) {
            fragmentManager.beginTransaction()
                .run {
                    add(fragment, FRAGMENT_TAG)
                    // commitNow attaches the fragment synchronously before requestPermissions is
                    // called on it.
                    commitNow()
                }
        }

        // Skipped when a restored fragment already has a pending request, which avoids a second
        // prompt.
        if (!fragment.hasPendingRequest) {
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_CODE_PERMISSION_REQUEST
            )
        }
    }

    companion object {

        const val FRAGMENT_TAG = "com.pspdfkit.framework.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG"

        /**
         * The fragment compares request codes with these two values to route results, so they must
         * differ.
         */
        const val REQUEST_CODE_PERMISSION_REQUEST = 9041

        const val REQUEST_CODE_APPLICATION_SETTINGS = 9042
    }
}
