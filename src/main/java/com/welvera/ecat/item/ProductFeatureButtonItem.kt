/*
 * A grid cell holding a see-more or see-less button for a product's feature list. Binding shows
 * the label from the given string resource. A click logs an analytics selection, then sends a
 * local broadcast tagged with the caller's category, so it reaches only receivers whose filter
 * includes that category.
 */
package com.welvera.ecat.item

import android.content.Intent

import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.databinding.ItemProductFeatureMoreLessBinding
import com.xwray.groupie.databinding.BindableItem

class ProductFeatureButtonItem(id: Int,
                               @StringRes private val stringRes: Int,
                               private val category: String,
                               private val productReference: String,
                               private val span: Int) : BindableItem<ItemProductFeatureMoreLessBinding>(id.toLong()) {
    override fun bind(viewBinding: ItemProductFeatureMoreLessBinding, position: Int) {
        viewBinding.label = stringRes
        viewBinding.seeMoreLess.setOnClickListener {
            // The label resource picks the event name: product_detail_see_all logs
            // product_details_more, and any other resource logs product_details_less.
            AnalyticsWrapper.getInstance().selectContentButton(viewBinding.root.context, "catalog",
                    productReference, if (stringRes == R.string.product_detail_see_all) "product_details_more" else "product_details_less")
            val intent = Intent("productMoreOrLessAction")
            intent.addCategory(category)
            LocalBroadcastManager.getInstance(viewBinding.root.context).sendBroadcast(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_product_feature_more_less
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Integer division: with spanCount 6 and span 2 the cell takes 3 columns, and a span
        // larger than spanCount gives 0.
        return spanCount / span
    }

}
