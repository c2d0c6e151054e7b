/*
 * A cell for a recently viewed product, bound straight from a Product rather than a wrapper. It
 * shows the product, loads its image by reference, and on tap logs a selection and sends an
 * openRecentProductAction local broadcast with the product id. It does not override getSpanSize,
 * so its width comes from the base item.
 */
package com.welvera.ecat.item

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.Product
import com.welvera.ecat.databinding.ItemRecentProductBinding
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

class RecentProductItem(private val imageBaseUrl: String?,
                        private val product: Product) : BindableItem<ItemRecentProductBinding>(product.id){

    override fun bind(viewBinding: ItemRecentProductBinding, position: Int) {
        viewBinding.product = product
        NetworkManager.loadProductImage(imageBaseUrl, product.reference, viewBinding.productImage)
        val context = viewBinding.root.context
        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(context, "catalog",
                    product.reference, "product")
            // A separate action from openProductAction, so receivers can tell a tap in this list
            // apart from one in the catalog grid.
            val intent = Intent("openRecentProductAction")
            intent.putExtra("productIdExtra", product.id)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_recent_product
    }
}
