/*
 * Gates the fragment's startDownload and installDatabase behind the same two external-storage
 * permissions. Each WithPermissionCheck function either runs its action at once or asks the system
 * for the permissions under its own request code. The fragment's permission-result callback must
 * pass that result to onRequestPermissionsResult here, which uses the code to pick the action
 * again or a denial handler.
 */
@file:JvmName("DownloadDatabaseFragmentPermissionsDispatcher")

package com.welvera.ecat.fragment

import permissions.dispatcher.PermissionUtils

private const val REQUEST_INSTALLDATABASE = 0
private const val REQUEST_STARTDOWNLOAD = 1
private val PERMISSION_INSTALLDATABASE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
private val PERMISSION_STARTDOWNLOAD = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun DownloadDatabaseFragment.startDownloadWithPermissionCheck() {
    // hasSelfPermissions is true only when every listed permission is already granted; otherwise
    // the system dialog opens and startDownload waits for the result callback.
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_STARTDOWNLOAD)) {
        this.startDownload()
    } else {
        this.requestPermissions(PERMISSION_STARTDOWNLOAD, REQUEST_STARTDOWNLOAD)
    }
}

fun DownloadDatabaseFragment.installDatabaseWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_INSTALLDATABASE)) {
        this.installDatabase()
    } else {
        this.requestPermissions(PERMISSION_INSTALLDATABASE, REQUEST_INSTALLDATABASE)
    }
}

/**
 * Only codes 0 and 1 are handled; any other request code falls through the when and is ignored.
 */
fun DownloadDatabaseFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INSTALLDATABASE -> {
            // The action runs only when every entry in grantResults reports granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.installDatabase()
            } else {
                // After a denial, no rationale to show is taken as the user having chosen not to
                // be asked again, so onPermissionsNeverAskAgain is called; otherwise
                // onPermissionsDenied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INSTALLDATABASE)) {
                    this.onPermissionsNeverAskAgain()
                } else {
                    this.onPermissionsDenied()
                }
            }
        }
        REQUEST_STARTDOWNLOAD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.startDownload()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTDOWNLOAD)) {
                    this.onPermissionsNeverAskAgain()
                } else {
                    this.onPermissionsDenied()
                }
            }
        }
    }
}
