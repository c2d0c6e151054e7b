package com.welvera.ecat.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.welvera.ecat.EcatApplication
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.ws.ecat.EcatWebServiceCaller
import com.meltevik.sweetpotato.app.SweetActivityController

import timber.log.Timber

/**
 * Try to fetch the ZipInfo and publish it on the application, so a newer version of the local database can be detected.
 */
class DatabaseUpdateWorker(context : Context, workerParameters : WorkerParameters) : Worker(context, workerParameters) {

    /**
     * Always reports success, so WorkManager never retries. Failures are only logged and reported.
     */
    override fun doWork(): Result {
        try {

            try {
                // Call the web service
                val country = EcatPreferencesManager.getCatalogCountry()
                val lang = EcatPreferencesManager.getUILang()
                val zipInfo = EcatWebServiceCaller.getZipIsoFileInfo(country, lang)

                // A null answer leaves the published value unchanged. postValue is used because
                // doWork runs off the main thread.
                if (zipInfo != null) {
                    // Send the new info on the Application
                    EcatApplication.zipIsoFileInfo.postValue(zipInfo)
                }

            } catch (e : Exception) {
                Timber.w(e, "The worker cannot check the database update")
                // Report to the exception handler
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, e)
            }

        } finally {
            // Always return success because we handle the log
            return Result.success()
        }
    }

}
