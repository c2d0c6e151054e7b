/*
 * Shows one downloaded document and lets the user open it from app storage or delete it after
 * confirmation. Only documents whose source is the Mediahub type load their image from the
 * network; the others show a placeholder. Deletion removes the file first, then removes the
 * database record in a guarded coroutine on the supplied lifecycle scope, and for Mediahub
 * documents it broadcasts the id so other screens can refresh their state.
 */
package com.welvera.ecat.item

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.databinding.ItemDocumentDownloadedBinding
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.utils.DocumentUtils
import com.welvera.ecat.viewmodel.item.DocumentDownloadedItemViewModel
import com.welvera.ecat.ws.NetworkManager
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.coroutines.SweetCoroutines
import com.xwray.groupie.databinding.BindableItem

import java.io.File

import timber.log.Timber

/**
 * The item id is the hashCode of the document name, so equal names give equal ids.
 */
class DocumentDownloadedItem(
    private val model: DocumentDownloadedItemViewModel,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) :
    BindableItem<ItemDocumentDownloadedBinding>(model.document.name.hashCode().toLong()) {

    override fun getLayout(): Int = R.layout.item_document_downloaded

    override fun bind(viewBinding: ItemDocumentDownloadedBinding, position: Int) {
        // A null source and any non-Mediahub source both take the placeholder branch.
        if (model.document.source == null || model.document.source != DownloadedDocument.DownloadedDocumentType.Mediahub.id) {
            viewBinding.documentImage.setImageResource(R.drawable.placeholder_ecat)
        } else {
            // A null id is passed as 0.
            NetworkManager.loadDocumentImage(
                model.document.id ?: 0L,
                viewBinding.documentImage
            )
        }

        viewBinding.model = model
        viewBinding.deleteDocument.setOnClickListener {
            viewBinding.root.context.deleteDocument()
        }

        viewBinding.root.setOnClickListener {
            viewBinding.root.context.openDocument()
        }
    }

    /**
     * Each open logs two analytics events, labelled "recent" and "pdf". Calling toString on a null
     * id yields the text "null".
     */
    private fun Context.openDocument() {
        AnalyticsWrapper.getInstance().selectContentItem(
            this, "documents",
            model.document.id.toString(),
            "recent"
        )

        AnalyticsWrapper.getInstance().selectContentItem(
            this, "documents",
            model.document.id.toString(),
            "pdf"
        )

        // The file path is built from name, while deletion passes getDecodedName; a null id, title
        // or url is replaced with a default before the call.
        val file = File(DocumentUtils.getExternalFilesDir(this), model.document.name)
        DocumentUtils.openDocument(this, file,
            model.document.id ?: 0L,
            model.document.title ?: "",
            model.document.url ?: "")
    }

    /**
     * Nothing is deleted until the positive button is pressed; cancel only dismisses the dialog.
     */
    private fun Context.deleteDocument() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.documents_removal_popup_message)
        builder.setNegativeButton(R.string.general_cancel, null)
        builder.setPositiveButton(R.string.general_delete) { _, _ ->
            AnalyticsWrapper.getInstance().selectContentButton(
                this,
                "documents",
                model.document.id,
                "pdf_delete"
            )

            // If the file deletion fails, a toast is shown and the handler returns, leaving both
            // the database record and the refresh broadcast untouched.
            val deleteResult = DocumentUtils.deleteDocument(this, model.document.getDecodedName())

            if (!deleteResult) {
                Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show()
                return@setPositiveButton
            }

            // The coroutine is launched and not awaited, so the broadcast below may be sent before
            // the record is removed.
            SweetCoroutines.execute(lifecycleCoroutineScope,
                object : SweetCoroutines.SweetGuardedCoroutine(this) {
                    override suspend fun run() {
                        DownloadedDocumentsDatabase.getInstance().removeDocument(model.document.name)
                    }

                    // Logs the failure with Timber and reports it through the activity
                    // controller's exception handler when one is set.
                    override suspend fun onThrowable(throwable: Throwable): Throwable? {
                        Timber.w(throwable, "Cannot delete the downloaded document")
                        SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                        return null
                    }
                })

            // This is the same Mediahub condition that chose the network image in bind, so only
            // those documents trigger a refresh.
            if (model.document.source != null && model.document.source == DownloadedDocument.DownloadedDocumentType.Mediahub.id) {
                val intent = Intent("refreshDocumentStateAfterDeletionAction").apply {
                    putExtra("refreshDocumentStateAfterDeletionIdExtra", model.document.id)
                }

                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(intent)
            }
        }

        builder.show()
    }

}
