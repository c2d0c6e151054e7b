/*
 * Bundles Play Core update info with the chosen update type and a request code.
 */
package com.welvera.ecat.bo

import com.google.android.play.core.appupdate.AppUpdateInfo
import java.io.Serializable

data class InAppUpdate(
    val appUpdateInfo: AppUpdateInfo,
    val appUpdateType: Int,
    val requestCode: Int
) : Serializable
