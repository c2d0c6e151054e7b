/*
 * A grid cell for one catalog product. Binding puts the product wrapper into the layout and loads
 * its image. A tap logs an analytics selection and sends an openProductAction local broadcast
 * carrying the product id, so whatever receiver registered for that action decides what happens
 * next. The item's stable id is the product id, and its width is spanCount / span columns.
 */
package com.welvera.ecat.item

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.welvera.ecat.databinding.ItemProductBinding
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

class ProductItem(private val imageBaseUrl: String?,
                       private val productBusinessWrapper: ProductBusinessWrapper,
                       private val span: Int) : BindableItem<ItemProductBinding>(productBusinessWrapper.product.id){

    override fun bind(viewBinding: ItemProductBinding, position: Int) {
        viewBinding.productBusinessWrapper = productBusinessWrapper
        // The image is found from the base URL plus the product reference, not the id;
        // imageBaseUrl is nullable and is passed on as it is.
        NetworkManager.loadProductImage(imageBaseUrl, productBusinessWrapper.product.reference, viewBinding.productImage)
        val context = viewBinding.root.context
        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(context, "catalog",
                    productBusinessWrapper.product.reference, "product")
            val intent = Intent("openProductAction")
            intent.putExtra("productIdExtra", productBusinessWrapper.product.id)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_product
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / span
    }
}
