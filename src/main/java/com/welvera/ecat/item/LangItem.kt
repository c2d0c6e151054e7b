/*
 * Shows one selectable language row. A tap broadcasts the whole language object locally under
 * "langSelectionAction" so a listener can apply the choice.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemLangBinding
import com.welvera.ecat.viewmodel.item.LangItemViewModel
import com.xwray.groupie.databinding.BindableItem

/**
 * The language id serves as the Groupie item id, which Groupie uses to match rows across list
 * updates.
 */
class LangItem(val model: LangItemViewModel) : BindableItem<ItemLangBinding>(model.lang.id) {

    override fun getLayout() = R.layout.item_lang

    override fun bind(viewBinding: ItemLangBinding, position: Int) {
        viewBinding.model = model
        viewBinding.root.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent("langSelectionAction")
                intent.putExtra("langSelectionExtra", model.lang)
                LocalBroadcastManager.getInstance(viewBinding.root.context).sendBroadcast(intent)
            }
        })
    }
}
