/*
 * A cell for a related product. It binds the product, loads its image by reference, and on tap
 * logs a selection and sends a productRelatedProductAction local broadcast with the product id.
 * The broadcast is tagged with the caller's category, so it reaches only receivers whose filter
 * includes that category. getSpanSize is not overridden.
 */
package com.welvera.ecat.item

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.Product
import com.welvera.ecat.databinding.ItemRelatedProductBinding
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

class RelatedProductItem(private val imageBaseUrl: String?,
                         private val product: Product,
                         private val category: String) : BindableItem<ItemRelatedProductBinding>(product.id){

    override fun bind(viewBinding: ItemRelatedProductBinding, position: Int) {
        viewBinding.product = product
        NetworkManager.loadProductImage(imageBaseUrl, product.reference, viewBinding.productImage)
        val context = viewBinding.root.context
        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(context, "catalog",
                    product.reference, "product")
            val intent = Intent("productRelatedProductAction")
            intent.addCategory(category)
            intent.putExtra("productIdExtra", product.id)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_related_product
    }
}
