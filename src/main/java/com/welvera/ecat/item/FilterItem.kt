/*
 * Shows one filter row whose selected state comes from its view model. A tap broadcasts the filter
 * id locally under "filterSelectionAction" for whichever screen manages the selection.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemFilterBinding
import com.welvera.ecat.viewmodel.item.FilterItemViewModel
import com.xwray.groupie.databinding.BindableItem

class FilterItem(val model: FilterItemViewModel) : BindableItem<ItemFilterBinding>(model.id) {
    override fun getLayout() = R.layout.item_filter

    override fun bind(viewBinding: ItemFilterBinding, position: Int) {
        viewBinding.model = model
        // Selection is read only at bind time, so a changed selection appears only after the item
        // is rebound with an updated model.
        viewBinding.root.isSelected = model.isSelected
        viewBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent("filterSelectionAction")
                intent.putExtra("filterIdSelectionExtra", model.id)
                LocalBroadcastManager.getInstance(viewBinding.root.context).sendBroadcast(intent)
            }
        })
    }
}
