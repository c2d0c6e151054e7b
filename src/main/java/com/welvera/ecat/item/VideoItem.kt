/*
 * Binds a VideoItemViewModel to the item_video layout for BaseVideoItem, exposing the
 * documentImage view through getImageView and setting the model on the generated binding.
 */
package com.welvera.ecat.item

import android.widget.ImageView
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemVideoBinding
import com.welvera.ecat.viewmodel.item.VideoItemViewModel

class VideoItem(model: VideoItemViewModel) : BaseVideoItem<ItemVideoBinding>(model) {

    override fun getImageView(viewBinding: ItemVideoBinding): ImageView = viewBinding.documentImage

    override fun setModel(viewBinding: ItemVideoBinding, model: VideoItemViewModel) {
        viewBinding.model = model
    }

    override fun getLayout(): Int = R.layout.item_video
}
