/*
 * Grid variant of BaseDocumentItem. It hands the base class the grid layout's image, delete and
 * retry views, binds the model into the layout, sets the column span, and sends the refresh
 * broadcast for the home screen.
 */
package com.welvera.ecat.item

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemDocumentGridBinding
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel

class DocumentGridtItem(
    model: DocumentItemViewModel,
    private val span: Int,
    lifecycleCoroutineScope: LifecycleCoroutineScope
) :
    BaseDocumentItem<ItemDocumentGridBinding>(model, lifecycleCoroutineScope) {

    /**
     * Sends the document id under refreshDocumentStateAfterDeletionAction, which is the same
     * action and extra that DocumentDownloadedItem uses after deleting a Mediahub document, so a
     * receiver of that action sees both.
     */
    override fun sendBroadcastForHome(context: Context) {
        val intent = Intent("refreshDocumentStateAfterDeletionAction").apply {
            putExtra("refreshDocumentStateAfterDeletionIdExtra", model.document.id)
        }

        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    override fun getImageView(viewBinding: ItemDocumentGridBinding) = viewBinding.documentImage

    override fun getDeleteContainer(viewBinding: ItemDocumentGridBinding) =
        viewBinding.deleteDocument

    override fun getRetryContainer(viewBinding: ItemDocumentGridBinding) =
        viewBinding.retryContainer

    override fun setModel(
        viewBinding: ItemDocumentGridBinding,
        model: DocumentItemViewModel
    ) {
        viewBinding.model = model
    }

    /**
     * Uses the same integer division as DocumentCategoryItem: spanCount 6 with span 3 gives each
     * cell 2 columns.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / span

    override fun getLayout() = R.layout.item_document_grid

}
