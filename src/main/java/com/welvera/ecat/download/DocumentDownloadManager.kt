/*
 * Keeps per-document download state in memory and turns com.downloader callbacks into local
 * broadcasts. Two id sets hold the state: one for downloads in progress and one for failed
 * downloads. The add methods move an id from one set to the other, so an id is in at most one set.
 * The listener classes update these sets as the download library calls them. They then broadcast
 * an intent that carries the DownloadedDocument. On completion they also save the document through
 * DownloadedDocumentsDatabase. The state is lost when the process ends.
 */
package com.welvera.ecat.download

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.downloader.Progress
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.coroutines.SweetCoroutines
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import timber.log.Timber

object DocumentDownloadManager {

    // Ids of the documents being downloaded
    private val progress: MutableSet<Long> by lazy { mutableSetOf<Long>() }

    // Ids of the documents whose download failed
    private val fail: MutableSet<Long> by lazy { mutableSetOf<Long>() }

    fun isInProgress(id: Long): Boolean {
        return progress.contains(id)
    }

    fun isFailed(id: Long): Boolean {
        return fail.contains(id)
    }

    /**
     * Clearing the failure first lets a retried document show as in progress rather than as
     * failed.
     */
    fun addProgress(id: Long) {
        fail.remove(id)
        progress.add(id)
    }

    fun addFail(id: Long) {
        progress.remove(id)
        fail.add(id)
    }

    /**
     * Drops the id from both sets, returning the document to the untracked state.
     */
    fun remove(id: Long) {
        progress.remove(id)
        fail.remove(id)
    }

    class OnProgressListener(private val context: Context, private val downloadedDocument: DownloadedDocument) : com.downloader.OnProgressListener {

        companion object {
            const val ON_PROGRESS_FILE_EXTRA              = "onProgressFileExtra"
            const val ON_PROGRESS_CURRENT_BYTES_EXTRA     = "onProgressCurrentBytesExtra"
            const val ON_PROGRESS_ACTION                  = "onProgressAction"
        }

        override fun onProgress(progress: Progress) {
            // Called on every progress tick, which does no harm because the set ignores
            // duplicates. A null id is stored as 0, so all documents without an id share that
            // entry.
            DocumentDownloadManager.addProgress(downloadedDocument.id ?: 0)
            val onDownloadIntent = Intent(ON_PROGRESS_ACTION)
            onDownloadIntent.putExtra(ON_PROGRESS_FILE_EXTRA, downloadedDocument)
            // Sends a whole percentage, for example 250 of 1000 bytes gives 250 * 100 / 1000 = 25.
            onDownloadIntent.putExtra(ON_PROGRESS_CURRENT_BYTES_EXTRA, (progress.currentBytes * 100 / progress.totalBytes).toInt())
            LocalBroadcastManager.getInstance(context).sendBroadcast(onDownloadIntent)
        }
    }

    class OnDownloadListener(private val context: Context, private val downloadedDocument: DownloadedDocument,  private val lifecycleCoroutineScope: LifecycleCoroutineScope) : com.downloader.OnDownloadListener {

        companion object {
            const val ON_DOWNLOAD_FILE_EXTRA        = "onDownloadFileExtra"
            const val ON_DOWNLOAD_COMPLETE_ACTION   = "onDownloadCompleteAction"
            const val ON_DOWNLOAD_ERROR_ACTION      = "onDownloadErrorAction"
        }

        override fun onDownloadComplete() {
            // Clears both states before saving, so isInProgress and isFailed return false for a
            // finished document.
            DocumentDownloadManager.remove(downloadedDocument.id ?: 0)
            val onDownloadIntent = Intent(ON_DOWNLOAD_COMPLETE_ACTION)
            onDownloadIntent.putExtra(ON_DOWNLOAD_FILE_EXTRA, downloadedDocument)

            // Saving runs inside the guarded coroutine on the given lifecycle scope, and any error
            // is passed to onThrowable.
            SweetCoroutines.execute(lifecycleCoroutineScope, object : SweetCoroutines.SweetGuardedCoroutine(null) {
                override suspend fun run() {
                    DownloadedDocumentsDatabase.getInstance().addDownloadedDocument(downloadedDocument)
                }

                // A failed save is logged and reported, and the completion broadcast below is
                // still sent.
                override suspend fun onThrowable(throwable: Throwable): Throwable? {
                    Timber.w(throwable, "Cannot save the document")
                    SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                    return null
                }
            })

            LocalBroadcastManager.getInstance(context).sendBroadcast(onDownloadIntent)
        }

        override fun onError(error: com.downloader.Error?) {
            DocumentDownloadManager.addFail(downloadedDocument.id ?: 0)
            Timber.w("Cannot download the document with id : '${downloadedDocument.id}'")
            // Only server errors are reported as issues, while other errors are only logged.
            if (error?.isServerError == true) {
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, ModelUnavailableException("Cannot download the document with id : '${downloadedDocument.id}'"))
            }
            // The error broadcast carries the document, so receivers can tell which download
            // failed.
            val onDownloadIntent = Intent(ON_DOWNLOAD_ERROR_ACTION)
            onDownloadIntent.putExtra(ON_DOWNLOAD_FILE_EXTRA, downloadedDocument)
            LocalBroadcastManager.getInstance(context).sendBroadcast(onDownloadIntent)
        }

    }

}
