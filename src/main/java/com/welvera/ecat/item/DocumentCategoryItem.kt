/*
 * Shows one document category cell in a grid. When tapped, it logs the selection and sends a local
 * openDocumentsAction broadcast carrying the productDocumentType, so whichever receiver is
 * registered can open that category's documents.
 */
package com.welvera.ecat.item

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.databinding.ItemDocumentCategoryBinding
import com.welvera.ecat.viewmodel.item.DocumentCategoryItemViewModel
import com.xwray.groupie.databinding.BindableItem

/**
 * The item id is the icon resource value, so two categories that share an icon get the same id.
 */
class DocumentCategoryItem(
    private val model: DocumentCategoryItemViewModel,
    private val span: Int
) :
    BindableItem<ItemDocumentCategoryBinding>(model.iconRes.toLong()) {

    override fun getLayout(): Int = R.layout.item_document_category

    /**
     * Integer division: with spanCount 4 and span 2 each cell takes 2 columns, and with span 3 it
     * takes 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / span

    override fun bind(viewBinding: ItemDocumentCategoryBinding, position: Int) {
        viewBinding.model = model
        val context = viewBinding.root.context

        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(
                context,
                "documents",
                model.productDocumentType.id,
                "category"
            )

            val intent = Intent("openDocumentsAction").apply {
                // productDocumentType travels as an Intent extra, so its type must be one that
                // putExtra accepts (Serializable or Parcelable).
                putExtra("documentTypeExtra", model.productDocumentType)
            }

            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent)
        }
    }

}
