/*
 * Catalog tile for one category, showing its image and data-bound fields. A tap logs a content
 * selection under "catalog" with the category id. It then sends a local broadcast: one action to
 * open subcategories when the category has children, another to open the product list when it does
 * not. Both intents carry the wrapper and the category string given here.
 */
package com.welvera.ecat.item

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.databinding.ItemProductCategoryBinding
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

class ProductCategoryItem(val imageBaseUrl: String?,
                          val categoryBusinessWrapper: CategoryBusinessWrapper,
                          val category: String)
    : BindableItem<ItemProductCategoryBinding>(categoryBusinessWrapper.category.id) {

    override fun getLayout() = R.layout.item_product_category

    override fun bind(viewBinding: ItemProductCategoryBinding, position: Int) {
        viewBinding.categoryBusinessWrapper = categoryBusinessWrapper

        val context = viewBinding.root.context
        NetworkManager.loadProductImage(imageBaseUrl, categoryBusinessWrapper.category.image, viewBinding.icon)

        // context is read at bind time, and the click lambda reuses it for both analytics and the
        // broadcast.
        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(context, "catalog", categoryBusinessWrapper.category.id)
            if (categoryBusinessWrapper.hasChildren) {
                val intent = Intent("openCategoryAction").apply {
                    // The category string is added as an intent category, so only receivers whose
                    // filter includes it will receive the broadcast.
                    addCategory(category)
                    putExtra("categoryExtra", categoryBusinessWrapper)
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } else {
                // Leaf categories go straight to their products, with the same extras as the
                // branch above.
                val intent = Intent("openProductsAction").apply {
                    addCategory(category)
                    putExtra("categoryExtra", categoryBusinessWrapper)
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }
}
