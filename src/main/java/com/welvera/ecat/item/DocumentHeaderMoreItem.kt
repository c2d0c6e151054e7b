/*
 * Renders the full-width "more" button for one product document type. A tap logs an analytics
 * event, then broadcasts the document type locally under "openDocumentsAction" so a registered
 * receiver can open that type's documents. Groupie receives the model's string resource as the
 * item id, so rows built from the same resource count as the same item.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.databinding.ItemDocumentHeaderMoreBinding
import com.welvera.ecat.viewmodel.item.DocumentHeaderMoreItemViewModel
import com.xwray.groupie.databinding.BindableItem

/**
 * A special item binder for the ProductDocument's "more" button.
 */
class DocumentHeaderMoreItem(val model: DocumentHeaderMoreItemViewModel) : BindableItem<ItemDocumentHeaderMoreBinding>(model.stringRes) {
    override fun getLayout() = R.layout.item_document_header_more

    /**
     * Returning the full span count puts the button on a grid row of its own.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount

    override fun bind(viewBinding: ItemDocumentHeaderMoreBinding, position: Int) {
        viewBinding.model = model
        val context = viewBinding.root.context
        viewBinding.more.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                AnalyticsWrapper.getInstance().selectContentItem(context, "documents", model.productDocumentType.id, "category")
                val intent = Intent("openDocumentsAction")
                intent.putExtra("documentTypeExtra", model.productDocumentType)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

        })
    }

}
