/*
 * Binds one document cell to the item_document layout. It hands the shared document behaviour in
 * BaseDocumentItem the views that behaviour needs: the image, the retry container and the delete
 * control.
 */
package com.welvera.ecat.item

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemDocumentBinding
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel

class DocumentItem(model: DocumentItemViewModel, lifecycleCoroutineScope: LifecycleCoroutineScope) : BaseDocumentItem<ItemDocumentBinding>(model, lifecycleCoroutineScope) {

    override fun getLayout() = R.layout.item_document

    /**
     * Left empty, so this cell sends no home broadcast.
     */
    override fun sendBroadcastForHome(context: Context) {
        // not for this item
    }

    override fun setModel(viewBinding: ItemDocumentBinding, model: DocumentItemViewModel) {
        viewBinding.model = model
    }

    override fun getImageView(viewBinding: ItemDocumentBinding) = viewBinding.documentImage

    override fun getRetryContainer(viewBinding: ItemDocumentBinding): View = viewBinding.retryContainer

    override fun getDeleteContainer(viewBinding: ItemDocumentBinding): View = viewBinding.deleteDocument
}
