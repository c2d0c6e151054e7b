/*
 * Displays a plain, full-width footer label with no click handling.
 */
package com.welvera.ecat.item

import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemFooterBinding
import com.welvera.ecat.viewmodel.item.FooterItemViewModel
import com.xwray.groupie.databinding.BindableItem

/**
 * The Groupie id comes from the label's hash, so footers with equal labels are treated as the same
 * item.
 */
class FooterItem(val model: FooterItemViewModel) : BindableItem<ItemFooterBinding>(model.label.hashCode().toLong()) {
    override fun getLayout() = R.layout.item_footer

    override fun bind(viewBinding: ItemFooterBinding, position: Int) {
        viewBinding.model = model
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanCount
}
