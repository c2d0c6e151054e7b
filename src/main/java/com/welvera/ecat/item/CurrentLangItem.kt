/*
 * Shows the current-language row and opens the language selection activity when it is tapped.
 */
package com.welvera.ecat.item

import android.content.Intent

import com.welvera.ecat.LangActivity
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemCurrentLangBinding
import com.welvera.ecat.viewmodel.item.CurrentLangItemViewModel
import com.xwray.groupie.databinding.BindableItem

/**
 * The item id is the hashCode of lang, so rows with equal lang values get equal ids.
 */
class CurrentLangItem(val model: CurrentLangItemViewModel) :
    BindableItem<ItemCurrentLangBinding>(model.lang.hashCode().toLong()) {

    override fun getLayout(): Int = R.layout.item_current_lang

    override fun bind(viewBinding: ItemCurrentLangBinding, position: Int) {

        viewBinding.model = model

        viewBinding.root.setOnClickListener {
            // The context is read from the bound root view at click time rather than captured
            // during bind.
            val context = viewBinding.root.context
            val intent = Intent(context, LangActivity::class.java)
            context.startActivity(intent)
        }
    }

}
