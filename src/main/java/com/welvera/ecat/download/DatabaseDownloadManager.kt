/*
 * Downloads the database zip through Android's system DownloadManager into the app's external
 * downloads folder. The id returned when the download is queued is kept in
 * EcatPreferencesManager.ecatDatabaseDownloadId, and the status, progress and abort calls all find
 * the download by that id, so startDownload must run before they report anything useful. Each call
 * fetches the system service again. A null context gives the default results: -1 status, 0 bytes,
 * not downloading.
 */
package com.welvera.ecat.download

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import com.welvera.ecat.R
import com.welvera.ecat.preferences.EcatPreferencesManager
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DatabaseDownloadManager: KoinComponent {
    const val ZIP_NAME = "ecat_database.zip"

    private val context: Context by inject()

    /**
     * Built once, when the object is first used, from the injected context, and matches the path
     * that startDownload writes to.
     */
    val DATABASE_ZIP_FILE: File = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/$ZIP_NAME")


    fun startDownload(context: Context?, url: String) {
        val downloadManagerRequest = DownloadManager.Request(Uri.parse(url))

        downloadManagerRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Falls back to a literal title when no context is given.
        downloadManagerRequest.setTitle(context?.getString(R.string.app_name) ?: "Welvera ecat")
        downloadManagerRequest.setDestinationUri(
            Uri.fromFile(
                File(
                    context?.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS
                    ).toString() + "/$ZIP_NAME"
                )
            )
        )

        (context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.apply {
            // Queuing a new download replaces the stored id, so an earlier download is no longer
            // tracked by these methods.
            EcatPreferencesManager.ecatDatabaseDownloadId = enqueue(downloadManagerRequest)
        }
    }

    fun isDownloading(context: Context?) : Boolean {
        return context?.run {
            // The -1 sentinel from getStatus (no context, no service or no matching row) counts as
            // not downloading.
            when (getStatus(context)) {
                DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING -> true
                else -> false
            }
        } ?: false
    }

    fun getBytesDownloadedSoFar(context: Context?) : Int{
        var bytesDownloadedSoFar = 0
        context?.run {
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.apply {
                val q = DownloadManager.Query();
                q.setFilterById(EcatPreferencesManager.ecatDatabaseDownloadId);
                val cursor: Cursor = query(q)
                // No row means the stored id matches no known download, and 0 is returned.
                if (cursor.moveToFirst()) {
                    val bytes_downloaded  = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    bytesDownloadedSoFar = bytes_downloaded
                }
                cursor.close()
            }
        }
        return bytesDownloadedSoFar
    }

    fun getStatus(context: Context?) : Int{
        // Stays -1 when there is no context, no DownloadManager service or no row for the stored
        // id.
        var status = -1
        context?.run {
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.apply {
                val q = DownloadManager.Query();
                q.setFilterById(EcatPreferencesManager.ecatDatabaseDownloadId);
                val cursor: Cursor = query(q)
                if (cursor.moveToFirst()) {
                    status  = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                }
                cursor.close()
            }
        }
        return status
    }

    fun abortDownload(context: Context?){
        context?.apply {
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.apply {
                // remove cancels the download and deletes its file, but the stored id is kept, so
                // getStatus afterwards finds no row and returns -1.
                remove(EcatPreferencesManager.ecatDatabaseDownloadId);
            }
        }
    }

    const val TIME_OUT_IN_MILLIS: Long = 10000
}
