/*
 * Shows the raw license JSON from NativeLicense in an alert dialog with a fixed title. The OK
 * button has no listener, so it only dismisses the dialog, which is built only when run executes.
 */
package com.pspdfkit.framework

import android.app.Activity
import android.app.AlertDialog

import com.pspdfkit.R
import com.pspdfkit.framework.jni.NativeLicense

/**
 * Runnable that displays the license information in a dialog.
 */
class LicenseDialogRunnable(private val activity: Activity) : Runnable {

    override fun run() {
        AlertDialog.Builder(activity)
            .setTitle("PSPDFKit for Android 5.2.0")
            .setMessage(NativeLicense.rawJsonString())
            .setPositiveButton(activity.getText(R.string.pspdf__ok), null)
            .create()
            .show()
    }
}
