/*
 * Displays a full-width section heading bound to a view model, using the model's string resource
 * as the Groupie item id.
 */
package com.welvera.ecat.item

import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemHeaderBinding
import com.welvera.ecat.viewmodel.item.HeaderItemViewModel
import com.xwray.groupie.databinding.BindableItem

class HeaderItem(val model: HeaderItemViewModel) : BindableItem<ItemHeaderBinding>(model.stringRes) {

    override fun getLayout() = R.layout.item_header

    override fun bind(viewBinding: ItemHeaderBinding, position: Int) {
        viewBinding.model = model
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanCount
}
