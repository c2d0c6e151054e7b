/*
 * Runs the storage permission request inside a fragment and reports a single yes/no result through
 * callback. ExternalStoragePermissionHandler attaches it and calls requestPermissions.
 * onRequestPermissionsResult reports true when both permissions are granted and false when the
 * rationale can still be shown. Otherwise it shows a dialog that offers the app settings screen,
 * and onActivityResult checks both permissions again when the user comes back. Once a result is
 * reported, the fragment removes itself; if it is not resumed, removal waits in pendingRemoval
 * until onResume.
 */
package com.pspdfkit.framework

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pspdfkit.R

/**
 * Handles the actual permission requesting process using a fragment.
 */
public class ExternalStoragePermissionFragment : Fragment() {

    /**
     * Set by the handler before each request and invoked from finishRequest; if it is null, the
     * result is dropped.
     */
    var callback: ((Boolean) -> Unit)? = null
    var hasPendingRequest = false
        private set
    /**
     * Set when a request finishes while the fragment is not resumed; onResume clears it and
     * performs the removal.
     */
    var pendingRemoval = false

    /**
     * The callback runs before removal. Removing is only committed while resumed, because a commit
     * after the state has been saved throws IllegalStateException.
     */
    private fun finishRequest(result: Boolean) {
        callback?.invoke(result)
        if (isResumed) {
            fragmentManager?.beginTransaction()?.run { remove(this@ExternalStoragePermissionFragment); commit() }
        } else {
            pendingRemoval = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending flag that onSaveInstanceState writes. The handler reads it to
        // decide whether to request again.
        hasPendingRequest =
            savedInstanceState?.getBoolean(KEY_SAVED_INSTANCE_HAS_PENDING_REQUEST, false) ?: false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the request code the handler uses is handled here; any other code goes to super.
        if (requestCode == ExternalStoragePermissionHandler.REQUEST_CODE_PERMISSION_REQUEST) {

            // User has granted permission.
            if (grantResults.size == 2) {
                // Both entries must be granted. For example, [GRANTED, DENIED] falls through to
                // the denial branch.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    finishRequest(true)
                    return
                }
            }

            // Permission was denied.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // A rationale still being available means the denial was not permanent, so false
                // is reported at once. Otherwise a dialog leads to the app settings.
                finishRequest(false)
            } else {
                // Permission was denied permanently.
                context?.let { ctx ->
                    AlertDialog.Builder(ctx)
                        .setMessage(ctx.getString(R.string.pspdf__permission_rationale_local_access_denied_permanently))
                        .setNegativeButton(
                            ctx.getString(R.string.pspdf__cancel),
                            CancelClickListener
                        )
                        .setPositiveButton(
                            ctx.getString(R.string.pspdf__open_settings),
                            OpenSettingsClickListener(this, ctx)
                        )
                        .setCancelable(true)
                        .setOnCancelListener(RationaleCancelListener(this))
                        .show()
                }
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is ignored; the grant state is read again directly. A missing context
        // counts as not granted.
        if (requestCode == ExternalStoragePermissionHandler.REQUEST_CODE_APPLICATION_SETTINGS) {
            val ctx = context
            finishRequest(
                ctx != null &&
                    ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Performs a removal that finishRequest deferred because the fragment was not resumed.
        if (pendingRemoval) {
            pendingRemoval = false
            fragmentManager?.beginTransaction()?.run { remove(this@ExternalStoragePermissionFragment); commit() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written so that onCreate can restore it after recreation.
        outState.putBoolean(KEY_SAVED_INSTANCE_HAS_PENDING_REQUEST, hasPendingRequest)
    }

    /**
     * Uses cancel() rather than dismiss() so that RationaleCancelListener runs and reports false.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.apply { cancel() }
        }
    }

    private class OpenSettingsClickListener(
        private val fragment: ExternalStoragePermissionFragment,
        private val context: Context
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            // Dismiss does not fire the cancel listener, so the callback is invoked from
            // onActivityResult instead.
            di.apply { dismiss() }
            // The package URI built from context.packageName opens this app's own details page in
            // the system settings.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
            // Started from the fragment so that the result comes back to its onActivityResult with
            // REQUEST_CODE_APPLICATION_SETTINGS.
            fragment.startActivityForResult(
                intent,
                ExternalStoragePermissionHandler.REQUEST_CODE_APPLICATION_SETTINGS
            )
        }
    }

    private class RationaleCancelListener(private val fragment: ExternalStoragePermissionFragment) :
        DialogInterface.OnCancelListener {
        /**
         * Reached through the Cancel button or any other cancel of the dialog; it reports false.
         */
        override fun onCancel(di: DialogInterface) {
            fragment.finishRequest(false)
        }
    }

    companion object {

        private const val KEY_SAVED_INSTANCE_HAS_PENDING_REQUEST = "hasPendingRequest"
    }
}
