/*
 * Thumbnail cell in the carousel strip. It binds its view model, loads the image and shows the
 * selected state. A tap sends a local broadcast with the image and the bound position. Its item id
 * is the image id, which keeps ids stable for the strip's adapter.
 */
package com.welvera.ecat.item

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemProductCarouselPhotoBinding
import com.welvera.ecat.viewmodel.item.ProductCarouselPhotoItemViewModel
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

/**
 * Items whose images share an id also share an item id.
 */
class ProductCarouselPhotoItem(val viewModel: ProductCarouselPhotoItemViewModel) : BindableItem<ItemProductCarouselPhotoBinding>(viewModel.image.id) {

    companion object {
        const val PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_ACTION = "productCarouselPhotoItemClickAction"
        const val PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_EXTRA = "productCarouselPhotoItemClickExtra"
        const val PRODUCT_CAROUSEL_PHOTO_ITEM_INDEX_EXTRA = "productCarouselPhotoItemIndexExtra"
    }

    override fun getLayout() = R.layout.item_product_carousel_photo

    override fun bind(viewBinding: ItemProductCarouselPhotoBinding, position: Int) {
        viewBinding.model = viewModel

        // Loaded on each bind, since a recycled view may still show another image.
        NetworkManager.loadProductImage(viewModel.imageBaseUrl, viewModel.image.name, viewBinding.image)

        // Mark as selected
        viewBinding.imageContainer.isSelected = viewModel.isSelected

        viewBinding.root.setOnClickListener {
            val intent = Intent(PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_ACTION).apply {
                putExtra(PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_EXTRA, viewModel.image)
                // The position is captured at bind time. The parent carousel uses it as the pager
                // index to scroll to.
                putExtra(PRODUCT_CAROUSEL_PHOTO_ITEM_INDEX_EXTRA, position)
            }
            LocalBroadcastManager.getInstance(viewBinding.root.context).sendBroadcast(intent)
        }
    }


}
