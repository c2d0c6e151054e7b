/*
 * Gives HomeCatalogueFragment the same storage-permission gate for startDownload and
 * installDatabase, using request codes 2 and 3. Each check either runs the action directly or asks
 * for both permissions. The fragment's result callback must forward to onRequestPermissionsResult
 * here, which reruns the matching action once every permission is granted.
 */
@file:JvmName("HomeCatalogueFragmentPermissionsDispatcher")

package com.welvera.ecat.fragment

import permissions.dispatcher.PermissionUtils

private const val REQUEST_INSTALLDATABASE = 2
private const val REQUEST_STARTDOWNLOAD = 3
private val PERMISSION_INSTALLDATABASE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
private val PERMISSION_STARTDOWNLOAD = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun HomeCatalogueFragment.startDownloadWithPermissionCheck() {
    // Both permissions must already be granted to skip the dialog; otherwise startDownload only
    // runs later from the result callback.
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_STARTDOWNLOAD)) {
        this.startDownload()
    } else {
        this.requestPermissions(PERMISSION_STARTDOWNLOAD, REQUEST_STARTDOWNLOAD)
    }
}

fun HomeCatalogueFragment.installDatabaseWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_INSTALLDATABASE)) {
        this.installDatabase()
    } else {
        this.requestPermissions(PERMISSION_INSTALLDATABASE, REQUEST_INSTALLDATABASE)
    }
}

/**
 * Only codes 2 and 3 are matched; other request codes are ignored.
 */
fun HomeCatalogueFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INSTALLDATABASE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.installDatabase()
            } else {
                // A denial calls onPermissionsNeverAskAgain only when no rationale may be shown;
                // when a rationale may be shown, nothing further is called here.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INSTALLDATABASE)) {
                    this.onPermissionsNeverAskAgain()
                }
            }
        }
        REQUEST_STARTDOWNLOAD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.startDownload()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTDOWNLOAD)) {
                    this.onPermissionsNeverAskAgain()
                }
            }
        }
    }
}
