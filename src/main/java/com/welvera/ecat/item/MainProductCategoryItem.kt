/*
 * Shows one catalog category tile occupying a single grid column. A tap logs the category id to
 * analytics, then broadcasts the category wrapper locally. Categories with children go out as
 * "openCategoryAction" so a deeper level can open, and leaf categories go out as
 * "openProductsAction" for their product list. Both intents carry the constructor's category
 * string as an intent category, letting receivers tell source screens apart.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.databinding.ItemCategoryMainBinding
import com.welvera.ecat.viewmodel.item.MainProductCategoryItemViewModel
import com.xwray.groupie.databinding.BindableItem

class MainProductCategoryItem(private val viewModel: MainProductCategoryItemViewModel, private val category: String) : BindableItem<ItemCategoryMainBinding>(viewModel.categoryBusinessWrapper.category.id) {
    override fun getLayout(): Int {
        return R.layout.item_category_main
    }

    /**
     * Each tile takes one column, so a grid with a span count of 3 shows three tiles per row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 1
    }

    override fun bind(viewBinding: ItemCategoryMainBinding, position: Int) {
        viewBinding.model = viewModel
        val context = viewBinding.root.context
        viewBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsWrapper.getInstance().selectContentItem(context, "catalog", viewModel.categoryBusinessWrapper.category.id)
                if (viewModel.categoryBusinessWrapper.hasChildren) {
                    val intent = Intent("openCategoryAction")
                    intent.addCategory(category)
                    intent.putExtra("categoryExtra", viewModel.categoryBusinessWrapper)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                } else {
                    val intent = Intent("openProductsAction")
                    intent.addCategory(category)
                    intent.putExtra("categoryExtra", viewModel.categoryBusinessWrapper)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        })
    }
}
