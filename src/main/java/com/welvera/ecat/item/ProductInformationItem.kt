/*
 * Binds a product's information panel to its view model and wires up the quantity controls and the
 * add-to-project button. The quantity is kept as text in the model's quantity LiveData. The
 * increase and decrease buttons parse that text, post the new value and log add_to_cart or
 * remove_from_cart. The add button reads the same text and broadcasts it as a Long, tagged with
 * the caller's category.
 */
package com.welvera.ecat.item

import android.content.Intent

import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.databinding.ItemProductInformationBinding
import com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel
import com.xwray.groupie.databinding.BindableItem

class ProductInformationItem(val viewModel: ProductInformationItemViewModel,
                                  private val category: String,
                                  private val span: Int) : BindableItem<ItemProductInformationBinding>() {
    override fun bind(viewBinding: ItemProductInformationBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.model = viewModel

        // Logs only when the quantity field gains focus, not when it loses focus.
        viewBinding.productQuantity.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsWrapper.getInstance().selectContentEditText(context,
                        "catalog", viewModel.productBusinessWrapper.product.reference, "quantity")
            }
        }

        viewBinding.quantityIncrease.setOnClickListener {
            // A missing or non-numeric quantity counts as 1, so pressing increase on an empty
            // field posts "2" and logs quantity 2.
            var number = viewModel.quantity.value?.toIntOrNull() ?: 1
            viewModel.quantity.postValue((++number).toString())
            val bundle = bundleOf("item_category" to "catalog",
                    "item_id" to viewModel.productBusinessWrapper.product.reference,
                    "quantity" to number.toString())
            AnalyticsWrapper.getInstance().sendEvent(context, "add_to_cart", bundle)
        }

        viewBinding.quantityDecrease.setOnClickListener {
            var number = viewModel.quantity.value?.toIntOrNull() ?: 1
            // The quantity is only lowered while it is above 1. At 1 nothing is posted, but the
            // remove_from_cart event is still sent, with quantity "1".
            if (number > 1) {
                viewModel.quantity.postValue((--number).toString())
            }
            val bundle = bundleOf("item_category" to "catalog",
                    "item_id" to viewModel.productBusinessWrapper.product.reference,
                    "quantity" to number.toString())
            AnalyticsWrapper.getInstance().sendEvent(context, "remove_from_cart", bundle)

        }

        viewBinding.addToProject.setOnClickListener {
            val intent = Intent("productAddProjectAction")
            intent.addCategory(category)
            // Uses the same fallback of 1 for missing or non-numeric text, so "abc" broadcasts 1.
            val quantity: Long = viewModel.quantity.value?.toLongOrNull() ?: 1
            intent.putExtra("productAddProjectQuantityExtra", quantity)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_product_information
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / span
    }
}
