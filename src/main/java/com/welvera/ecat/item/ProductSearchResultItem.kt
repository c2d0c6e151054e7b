/*
 * A grid cell for one search hit. It binds the result to the layout, loads its image from the base
 * URL and the result's reference, and on tap logs an analytics selection. Unlike the catalog
 * cells, which send a broadcast, it starts ProductActivity directly with the result's id. Its
 * stable id is the result's id, and its width is spanCount / span columns.
 */
package com.welvera.ecat.item

import android.content.Intent

import com.welvera.ecat.ProductActivity
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.ProductSearchResult
import com.welvera.ecat.databinding.ItemProductSearchResultBinding
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

class ProductSearchResultItem(private val imageBaseUrl: String?,
                              val productSearchResult: ProductSearchResult,
                              private val span: Int) : BindableItem<ItemProductSearchResultBinding>(productSearchResult.getId()){

    override fun bind(viewBinding: ItemProductSearchResultBinding, position: Int) {
        viewBinding.productSearchResult = productSearchResult
        NetworkManager.loadProductImage(imageBaseUrl, productSearchResult.getReference(),
                viewBinding.productImage)
        val context = viewBinding.root.context
        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(context, "catalog",
                    productSearchResult.getReference(), "product")
            // An explicit intent started from the view's context, carrying the same productIdExtra
            // key that the broadcast-based items use.
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra("productIdExtra", productSearchResult.getId())
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_product_search_result
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / span
    }
}
