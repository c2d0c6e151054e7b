/*
 * A full-width grid row that shows one product feature by handing its view model to the
 * data-binding layout. Its stable id is the feature's id, or 0 when the model has no feature.
 */
package com.welvera.ecat.item

import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemProductFeatureBinding
import com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel
import com.xwray.groupie.databinding.BindableItem

class ProductFeatureItem(private val model: ProductFeatureItemViewModel) : BindableItem<ItemProductFeatureBinding>(model.feature?.id ?: 0) {
    override fun bind(viewBinding: ItemProductFeatureBinding, position: Int) {
        viewBinding.model = model
    }

    override fun getLayout(): Int {
        return R.layout.item_product_feature
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

}
