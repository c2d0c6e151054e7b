/*
 * Shows a downloadable document as a list row and keeps its download, open, retry and delete
 * controls in step with download events. bind loads the thumbnail, registers a local broadcast
 * receiver, picks the starting state and wires the click handlers. unbind removes the receiver
 * again. The four display methods post visibility and progress values into the view model's
 * LiveData, which subclasses attach to their layout through setModel. Downloads run through
 * PRDownloader with listeners from DocumentDownloadManager, and the broadcasts those listeners
 * send come back to this receiver, which keeps only the ones whose document id matches the row.
 */
package com.welvera.ecat.item

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.downloader.PRDownloader
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.download.DocumentDownloadManager
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.utils.DocumentUtils
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel
import com.welvera.ecat.ws.NetworkManager
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.coroutines.SweetCoroutines
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder

import java.io.File
import java.io.UnsupportedEncodingException

import timber.log.Timber

/**
 * The document id is the item id passed to BindableItem. Subclasses supply the binding-specific
 * views, while this class owns the state logic.
 */
abstract class BaseDocumentItem<T : ViewDataBinding>(val model: DocumentItemViewModel, private val lifecycleCoroutineScope: LifecycleCoroutineScope) : BindableItem<T>(model.document.id), SweetBroadcastListenerProviderItem {

    companion object {
        /**
         * Sending this action with the document id as a long extra resets a matching row to the
         * downloadable state.
         */
        const val REFRESH_DOCUMENT_STATE_AFTER_DELETION_ACTION: String = "refreshDocumentStateAfterDeletionAction"
        const val REFRESH_DOCUMENT_STATE_AFTER_DELETION_ID_EXTRA: String = "refreshDocumentStateAfterDeletionIdExtra"
    }

    /**
     * The receiver is created lazily, once per item, so unbind removes the same instance that bind
     * registered. Each branch compares the id carried in the intent with this row's id, so
     * broadcasts meant for other rows are ignored.
     */
    private val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when {
                    intent?.action == "onProgressAction" -> {
                        if ((intent.getSerializableExtra("onProgressFileExtra") as? DownloadedDocument)?.id == model.document.id) {
                            // A missing progress extra reads as 0 and is passed on unchanged as
                            // currentProgress.
                            displayDownloadingState(intent.getIntExtra("onProgressCurrentBytesExtra", 0))
                        }
                    }

                    intent?.action == "onDownloadCompleteAction" -> {
                        if ((intent.getSerializableExtra("onDownloadFileExtra") as? DownloadedDocument)?.id == model.document.id) {
                            displayOpenableState()
                        }
                    }

                    intent?.action == "onDownloadErrorAction" -> {
                        if ((intent.getSerializableExtra("onDownloadFileExtra") as? DownloadedDocument)?.id == model.document.id) {
                            displayRetriableState()
                        }
                    }

                    intent?.action == REFRESH_DOCUMENT_STATE_AFTER_DELETION_ACTION -> {
                        // A missing id extra reads as -1 and is compared against this row's id.
                        if (intent.getLongExtra(REFRESH_DOCUMENT_STATE_AFTER_DELETION_ID_EXTRA, -1) == model.document.id) {
                            displayDownloadableState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists the same four actions that the receiver's when block handles. An action added there
     * also has to be added here, or the receiver never gets it.
     */
    private val intentFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("onProgressAction")
            addAction("onDownloadCompleteAction")
            addAction("onDownloadErrorAction")
            addAction(REFRESH_DOCUMENT_STATE_AFTER_DELETION_ACTION)
        }
    }

    override fun unregisterReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Runs on every (re)bind, so the state is rebuilt from the download manager and the file
     * system rather than kept from an earlier view.
     */
    override fun bind(viewBinding: T, position: Int) {

        NetworkManager.loadDocumentImage(model.document.id, getImageView(viewBinding))
        LocalBroadcastManager.getInstance(viewBinding.root.context).registerReceiver(
            broadcastReceiver,
            intentFilter
        )
        setModel(viewBinding, model)

        // The order matters. An active download wins over a file already on disk, and a file on
        // disk wins over a recorded failure. So a document that failed once and was later saved
        // still opens.
        when {
            DocumentDownloadManager.isInProgress(model.document.id) -> displayDownloadingState()

            DocumentUtils.isFileExist(
                viewBinding.root.context,
                model.document.pdfHash
            ) -> displayOpenableState()

            DocumentDownloadManager.isFailed(model.document.id) -> displayRetriableState()

            else -> displayDownloadableState()
        }

        // Both containers get fresh listeners on each bind, so they always act on the item bound
        // now.
        getDeleteContainer(viewBinding).setOnClickListener {
            deleteDocument(viewBinding.root.context)
        }

        getRetryContainer(viewBinding).setOnClickListener {
            retryDownload(viewBinding.root.context)
        }

        // The analytics event is sent only when the document has an analytics name.
        viewBinding.root.setOnClickListener {
            if (model.document.analyticsItemName != null) AnalyticsWrapper.getInstance().selectContentItem(
                viewBinding.root.context,
                "documents",
                model.document.id.toString(),
                model.document.analyticsItemName
            )

            // The row click reads the current visibilities to decide what to do. Openable (delete
            // visible) opens the file. Downloadable and retriable both have the downloading
            // indicator invisible, so both start a download. While downloading, the indicator is
            // VISIBLE and the tap does nothing.
            when {
                model.deleteDocumentVisibility.value == View.VISIBLE -> openDocument(viewBinding.root.context)

                model.downloadingDocumentVisibility.value == View.INVISIBLE -> {
                    downloadDocument(viewBinding.root.context)
                }
            }
        }
    }

    abstract fun setModel(viewBinding: T, model: DocumentItemViewModel)

    abstract fun getImageView(viewBinding: T): ImageView

    abstract fun getDeleteContainer(viewBinding: T): View

    abstract fun getRetryContainer(viewBinding: T): View

    abstract fun sendBroadcastForHome(context: Context)

    /**
     * Pairs with the registration in bind, so a recycled view stops reacting to another row's
     * broadcasts.
     */
    override fun unbind(holder: GroupieViewHolder<T>) {
        super.unbind(holder)
        unregisterReceiver(holder.itemView.context)
    }

    /**
     * Builds the path from the external files dir and the encoded name, the same name
     * launchDownload saves under. A null title or URL is passed as an empty string.
     */
    private fun openDocument(context: Context) {
        AnalyticsWrapper.getInstance().selectContentItem(
            context,
            "documents",
            model.document.id.toString(),
            "pdf"
        )

        (File(
            DocumentUtils.getExternalFilesDir(context),
            model.document.getEncodingName()
        )).let {
            DocumentUtils.openDocument(
                context,
                it,
                model.document.id,
                model.document.title ?: "",
                model.document.fileUrl ?: ""
            )
        }
    }

    /**
     * Differs from downloadDocument only in its analytics label. Both switch to the downloading
     * state at 0 first, so the UI changes before any progress broadcast arrives.
     */
    private fun retryDownload(context: Context) {
        AnalyticsWrapper.getInstance().selectContentItem(
            context,
            "documents",
            model.document.id.toString(),
            "pdf_retry"
        )
        displayDownloadingState()
        launchDownload(context)
    }

    private fun downloadDocument(context: Context) {
        AnalyticsWrapper.getInstance().selectContentItem(
            context,
            "documents",
            model.document.id.toString(),
            "pdf_download"
        )
        displayDownloadingState()
        launchDownload(context)
    }

    /**
     * Deletion happens only from the dialog's positive button. Cancel just closes the dialog.
     */
    private fun deleteDocument(context: Context) {
        AlertDialog.Builder(context).apply {
            setMessage(R.string.documents_removal_popup_message)
            setNegativeButton(R.string.general_cancel, null)
            setPositiveButton(R.string.general_delete) { _, _ ->
                AnalyticsWrapper.getInstance().selectContentButton(
                    context,
                    "documents",
                    model.document.id,
                    "pdf_delete"
                )

                // A null pdfHash is passed as an empty string. The table row is removed only after
                // the file delete succeeds, and a failed delete shows a toast and leaves the state
                // as it was.
                if (DocumentUtils.deleteDocument(context, model.document.pdfHash ?: "")) {
                    // Clean table
                    SweetCoroutines.execute(
                        lifecycleCoroutineScope,
                        object : SweetCoroutines.SweetGuardedCoroutine(context) {
                            // Removes the record keyed by the encoded file name, the same key used
                            // when the download is recorded.
                            override suspend fun run() {
                                DownloadedDocumentsDatabase.getInstance()
                                    .removeDocument(model.document.getEncodingName())
                            }

                            // Database failures are logged and given to the global exception
                            // handler when one is set, and null is returned.
                            override suspend fun onThrowable(throwable: Throwable): Throwable? {
                                Timber.w(throwable, "Cannot delete the recent documents")

                                SweetActivityController.exceptionHandler?.apply {
                                    reportIssueIfNecessary(true, throwable)
                                }

                                return null
                            }
                        })

                    // The row state and the home broadcast are updated right away and do not wait
                    // for the coroutine to finish removing the row.
                    displayDownloadableState()
                    sendBroadcastForHome(context)
                } else {
                    Toast.makeText(context, R.string.error_general, Toast.LENGTH_SHORT).show()
                }
            }
            show()
        }
    }

    /**
     * postValue lets these methods be called from listener threads as well as the main thread. If
     * several values are posted before the main thread runs, only the last one is applied.
     */
    internal fun displayDownloadingState(progress: Int = 0) {
        model.deleteDocumentVisibility.postValue(View.INVISIBLE)
        model.retryDownloadVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(progress)
        model.downloadingDocumentVisibility.postValue(View.VISIBLE)
    }

    /**
     * Only the retry control is visible, and progress is reset so a later retry starts from 0.
     */
    internal fun displayRetriableState() {
        model.downloadingDocumentVisibility.postValue(View.INVISIBLE)
        model.deleteDocumentVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(0)
        model.retryDownloadVisibility.postValue(View.VISIBLE)
    }

    /**
     * The delete control being visible is the state that the row click treats as openable.
     */
    internal fun displayOpenableState() {
        model.retryDownloadVisibility.postValue(View.INVISIBLE)
        model.downloadingDocumentVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(0)
        model.deleteDocumentVisibility.postValue(View.VISIBLE)
    }

    /**
     * All three controls are hidden and progress is 0. The row click then starts a download,
     * because the downloading indicator is invisible.
     */
    internal fun displayDownloadableState() {
        model.retryDownloadVisibility.postValue(View.INVISIBLE)
        model.downloadingDocumentVisibility.postValue(View.INVISIBLE)
        model.deleteDocumentVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(0)
    }

    private fun launchDownload(context: Context) {
        try {
            // A null or empty hash skips the download entirely and drops straight to the retriable
            // state.
            if (model.document.pdfHash.isNullOrEmpty()) {
                displayRetriableState()
            } else {
                // This record travels in the progress, complete and error broadcasts, where its id
                // is matched against the row.
                val downloadedDocument = DownloadedDocument(
                    model.document.getEncodingName(),
                    model.document.id,
                    DownloadedDocument.DownloadedDocumentType.Mediahub.id,
                    model.document.title,
                    model.document.fileUrl
                )

                // Saves the file under the external files dir with the encoded name, the same path
                // openDocument reads. A null URL is passed as an empty string.
                PRDownloader.download(
                    model.document.fileUrl ?: "",
                    DocumentUtils.getExternalFilesDir(context).path,
                    model.document.getEncodingName()
                )
                    .build().apply {
                        this.setOnProgressListener(
                            DocumentDownloadManager.OnProgressListener(
                                context,
                                downloadedDocument
                            )
                        )
                        // The download listener also gets the lifecycle scope, which it can use
                        // for its own coroutine work when the download finishes.
                        this.start(
                            DocumentDownloadManager.OnDownloadListener(
                                context,
                                downloadedDocument,
                                lifecycleCoroutineScope
                            )
                        )
                    }
            }
        } catch (ex: UnsupportedEncodingException) {

            // An UnsupportedEncodingException raised inside the block leaves the row retriable, so
            // the user can try again.
            displayRetriableState()

            Timber.w("Cannot start the download of the document id : '${model.document.pdfHash ?: ""}'")

            // Report issue
            SweetActivityController.exceptionHandler?.apply {
                reportIssueIfNecessary(true, ex)
            }
        }
    }
}
