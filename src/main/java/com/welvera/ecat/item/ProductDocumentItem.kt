/*
 * A list row that shows one product document and lets the user download it, retry a failed
 * download, open it or delete it. Each bind registers a local broadcast receiver, picks one of
 * four display states from the download manager and the storage, and wires the four buttons;
 * unbind unregisters the receiver again. Progress, completion and error broadcasts are filtered by
 * document id and move the row between states. Every state change is made by posting visibility,
 * text, color and progress values into the shared view model, which the bound layout reads.
 * Deleting removes the file first, then removes the database record in a coroutine and broadcasts
 * a deletion intent tagged with the given category.
 */
package com.welvera.ecat.item

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.downloader.PRDownloader
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.databinding.ItemProductDocumentBinding
import com.welvera.ecat.download.DocumentDownloadManager
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.utils.DocumentUtils
import com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.coroutines.SweetCoroutines
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import timber.log.Timber

/**
 * This item is responsable to display the download of a document associated to the product.
 *
 * @param model                     the wrapper which hold the data of the item.
 * @param category                  the category added to the document deletion broadcast.
 * @param lifecycleCoroutineScope   the scope in wich the coroutines will be launched.
 */
class ProductDocumentItem constructor(private val model: ProductDocumentItemViewModel,
                                      private val category: String,
                                      private val lifecycleCoroutineScope: LifecycleCoroutineScope) :
        BindableItem<ItemProductDocumentBinding>(model.documentBusinessWrapper.document.id), SweetBroadcastListenerProviderItem{

    /**
     * Holds the three actions the receiver's when branches test. It is created once and reused on
     * every registration.
     */
    private val intentFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("onProgressAction")
            addAction("onDownloadCompleteAction")
            addAction("onDownloadErrorAction")
        }
    }

    /**
     * A single lazy instance, so the receiver registered in bind is the same object that
     * unregisterReceiver later removes. Broadcasts about other documents are ignored by comparing
     * the id of the DownloadedDocument extra with this item's document id. Progress reads the
     * "onProgressFileExtra" key, while completion and error both read "onDownloadFileExtra".
     */
    private val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                when {
                    // retrieve the partial progression
                    intent?.action == "onProgressAction" -> {
                        // If the extra is missing or is not a DownloadedDocument, the safe cast
                        // gives null, which never equals the id, so the broadcast is dropped.
                        if((intent?.getSerializableExtra("onProgressFileExtra") as? DownloadedDocument)?.id == model.documentBusinessWrapper.document.id) {
                            // The value of "onProgressCurrentBytesExtra" is passed unchanged as
                            // the progression, and is 0 when the extra is absent.
                            displayDownloadingState(intent?.getIntExtra("onProgressCurrentBytesExtra", 0) ?: 0)
                        }
                    }
                    // handle the success state
                    intent?.action == "onDownloadCompleteAction" -> {
                        if((intent?.getSerializableExtra("onDownloadFileExtra") as? DownloadedDocument)?.id == model.documentBusinessWrapper.document.id) {
                            displayOpenableState()
                        }
                    }
                    // handle the failure state
                    intent?.action == "onDownloadErrorAction" -> {
                        if((intent?.getSerializableExtra("onDownloadFileExtra") as? DownloadedDocument)?.id == model.documentBusinessWrapper.document.id) {
                            displayRetriableState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Implements the interface member, so code that holds the item only through that interface can
     * also detach the receiver.
     */
    override fun unregisterReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    override fun bind(viewBinding: ItemProductDocumentBinding, position: Int) {

        val context = viewBinding.root.context

        // register broadcast
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)

        // attach the model
        viewBinding.model = model

        // The order decides the state. A running download wins even if a file already exists, and
        // a recorded failure only counts when no file is found. After a rebind during a download,
        // progress shows 0 until the next progress broadcast arrives.
        when{
            // the document is in download
            DocumentDownloadManager.isInProgress(model.documentBusinessWrapper.document.id) -> displayDownloadingState()

            // the document is already downloaded and available in the storage
            DocumentUtils.isFileExist(context, model.documentBusinessWrapper.document.file) -> displayOpenableState()

            // the document is marked for download but has failure
            DocumentDownloadManager.isFailed(model.documentBusinessWrapper.document.id) -> displayRetriableState()

            else -> displayDownloadableState()
        }

        // delete the document
        viewBinding.deleteDocument.setOnClickListener { deleteDocument(viewBinding.root.context) }

        // download the document
        viewBinding.downloadDocument.setOnClickListener { downloadDocument(viewBinding.root.context) }

        // retry the download
        viewBinding.retryDownloadDocument.setOnClickListener { retryDownload(viewBinding.root.context) }

        // open the document
        viewBinding.openDocument.setOnClickListener { openDocument(viewBinding.root.context) }
    }

    /**
     * Every bind registers the receiver again, so this unregister must run for each unbind to keep
     * registrations balanced.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemProductDocumentBinding>) {
        super.unbind(viewHolder)
        unregisterReceiver(viewHolder.itemView.context)
    }

    /**
     * Open the document.
     *
     * @param context   the context behind the call.
     */
    private fun openDocument(context: Context) {

        AnalyticsWrapper.getInstance().selectContentItem(context, "catalog", model.documentBusinessWrapper.document.id.toString(), "pdf");

        // The file name is the URL-encoded document file, for example "a b.pdf" becomes "a+b.pdf".
        // It must match the name given to PRDownloader in launchDownload and the key removed from
        // the database in deleteDocument.
        val documentFile = File(DocumentUtils.getExternalFilesDir(context), URLEncoder.encode(model.documentBusinessWrapper.document.file, "UTF-8"))
        // The remote URL joins the market base URL and the document URL, each replaced by an empty
        // string when null.
        DocumentUtils.openDocument(context, documentFile, model.documentBusinessWrapper.document.id, model.documentBusinessWrapper.getCaption(), "${model.marketRule?.documentBaseUrl ?: ""}${model.documentBusinessWrapper.document.url ?: ""}")
    }

    /**
     * Retry to download the document.
     *
     * @param context   the context behind the call.
     */
    private fun retryDownload(context: Context) {
        AnalyticsWrapper.getInstance().selectContentItem(context, "catalog", model.documentBusinessWrapper.document.id.toString(), "pdf_retry");
        // The row switches to the downloading state before the download starts; launchDownload may
        // switch it straight to the retry state if encoding fails.
        displayDownloadingState()
        launchDownload(context)
    }

    /**
     * Download the document.
     *
     * @param context   the context behind the call.
     */
    private fun downloadDocument(context: Context) {
        AnalyticsWrapper.getInstance().selectContentItem(context, "catalog", model.documentBusinessWrapper.document.id.toString(), "pdf_download");
        displayDownloadingState()
        // Same flow as a retry, differing only in the analytics event name.
        launchDownload(context)
    }

    /**
     * Delete the document.
     *
     * @param context   the context behind the call.
     */
    private fun deleteDocument(context: Context){

        // Nothing is deleted until the user confirms; the cancel button has no listener and only
        // dismisses the dialog.
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setMessage(R.string.documents_removal_popup_message)
        alertDialog.setNegativeButton(R.string.general_cancel, null)
        alertDialog.setPositiveButton(R.string.general_delete, DialogInterface.OnClickListener { _, _ ->

            AnalyticsWrapper.getInstance().selectContentButton(context, "catalog", model.documentBusinessWrapper.document.id, "pdf_delete");

            // A null file name is passed as an empty string. The database record, the row state
            // and the broadcast change only when the file deletion reports success; otherwise a
            // toast is shown and the row keeps its state.
            if(DocumentUtils.deleteDocument(context, model.documentBusinessWrapper.document.file ?: "")){
                // The database removal runs in the lifecycle scope, and any error is logged and
                // reported instead of reaching the user.
                SweetCoroutines.execute(lifecycleCoroutineScope, object: SweetCoroutines.SweetGuardedCoroutine(context) {
                    override suspend fun run() {
                        DownloadedDocumentsDatabase.getInstance().removeDocument(URLEncoder.encode(model.documentBusinessWrapper.document.file, "UTF-8"))
                    }

                    override suspend fun onThrowable(throwable: Throwable): Throwable? {
                        Timber.w(throwable, "Cannot delete the recent documents")
                        SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                        return null
                    }
                })
                // Reset right after launching the coroutine, without waiting for the database
                // removal to finish.
                displayDownloadableState()
                // The category lets receivers of this action tell which list the deletion came
                // from.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("productDocumentDeleteAtion").apply { addCategory(category) })
            }
            else{
                Toast.makeText(context, R.string.error_general, Toast.LENGTH_SHORT).show()
            }

        })
        alertDialog.show()
    }

    override fun getLayout(): Int {
        return R.layout.item_product_document
    }

    private fun launchDownload(context: Context) {

        try {
            // The reference travels with the download listeners, and its id is what the receiver
            // compares against. The encoded name here has to match the file name used to open and
            // delete the document.
            val reference = DownloadedDocument(model.documentBusinessWrapper.document.getEncodingName(),
                    model.documentBusinessWrapper.document.id,
                    DownloadedDocument.DownloadedDocumentType.Ecat.id,
                    model.documentBusinessWrapper.getCaption(),
                    model.documentBusinessWrapper.document.url)
            // The download is saved into the external files directory under the URL-encoded
            // document file name.
            PRDownloader.download("${model.marketRule?.documentBaseUrl ?: ""}${model.documentBusinessWrapper.document.url ?: ""}",
                    DocumentUtils.getExternalFilesDir(context).path,
                    URLEncoder.encode(model.documentBusinessWrapper.document.file, "UTF-8"))
                    .build()
                    .setOnProgressListener(DocumentDownloadManager.OnProgressListener(context, reference))
                    .start(DocumentDownloadManager.OnDownloadListener(context, reference, lifecycleCoroutineScope))
        }
        catch (exception: UnsupportedEncodingException) {
            // When the file name cannot be encoded, no download starts; the row shows the retry
            // state and the exception is reported.
            displayRetriableState()
            Timber.w("Cannot start the download of the document id : '${model.documentBusinessWrapper.document.file ?: ""}'")
            SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, exception)
        }
    }

    /**
     * Display the downloading state. Update the UI as in download state.
     *
     * @param progression   the current progression of the download.
     */
    private fun displayDownloadingState(progression : Int = 0) {
        // postValue applies each value later on the main thread, so these state methods can be
        // called from the receiver or from click handlers. INVISIBLE keeps each hidden view's
        // space in the layout, so the row does not change size between states.
        model.downloadDocumentVisibility.postValue(View.INVISIBLE)
        model.deleteDocumentVisibility.postValue(View.INVISIBLE)
        model.openDocumentVisibility.postValue(View.INVISIBLE)
        model.retryDownloadVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(progression)
        model.downloadingDocumentVisibility.postValue(View.VISIBLE)
        model.downloadStateVisibility.postValue(View.VISIBLE)
        model.downloadState.postValue(R.string.documents_is_downloading)
        model.downloadStateColor.postValue(R.color.colorAccent)
    }

    /**
     * Display the failure state. Update the ui as in a failed state.
     */
    private fun displayRetriableState() {
        // Only the retry button and the red failure text stay visible, and progress is reset to 0.
        model.downloadingDocumentVisibility.postValue(View.INVISIBLE)
        model.downloadDocumentVisibility.postValue(View.INVISIBLE)
        model.deleteDocumentVisibility.postValue(View.INVISIBLE)
        model.openDocumentVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(0)
        model.retryDownloadVisibility.postValue(View.VISIBLE)
        model.downloadStateVisibility.postValue(View.VISIBLE)
        model.downloadState.postValue(R.string.documents_download_failure)
        model.downloadStateColor.postValue(R.color.red)
    }

    /**
     * Display the state to be openable. Update the UI so the view can open the file for the user.
     */
    private fun displayOpenableState() {
        // The status text is hidden, and only the open and delete buttons stay visible.
        model.retryDownloadVisibility.postValue(View.INVISIBLE)
        model.downloadingDocumentVisibility.postValue(View.INVISIBLE)
        model.downloadDocumentVisibility.postValue(View.INVISIBLE)
        model.downloadStateVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(0)
        model.openDocumentVisibility.postValue(View.VISIBLE)
        model.deleteDocumentVisibility.postValue(View.VISIBLE)
    }

    /**
     * Display the state to be downloadable. Update the UI so the view can download the file.
     */
    private fun displayDownloadableState() {
        // Only the download button stays visible; this is also the state shown after a successful
        // delete.
        model.retryDownloadVisibility.postValue(View.INVISIBLE)
        model.downloadingDocumentVisibility.postValue(View.INVISIBLE)
        model.deleteDocumentVisibility.postValue(View.INVISIBLE)
        model.downloadStateVisibility.postValue(View.INVISIBLE)
        model.openDocumentVisibility.postValue(View.INVISIBLE)
        model.currentProgress.postValue(0)
        model.downloadDocumentVisibility.postValue(View.VISIBLE)
    }
}
