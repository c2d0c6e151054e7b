/*
 * A video cell for a grid. It gives BaseVideoItem this layout, a setter that puts the model into
 * the binding, and the binding's documentImage view. Its width is spanCount / span columns.
 */
package com.welvera.ecat.item

import android.widget.ImageView

import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemVideoGridBinding
import com.welvera.ecat.viewmodel.item.VideoItemViewModel

class VideoGridItem(model: VideoItemViewModel,
                    private val span: Int) : BaseVideoItem<ItemVideoGridBinding>(model) {

    override fun setModel(viewBinding: ItemVideoGridBinding, model: VideoItemViewModel) {
        viewBinding.model = model
    }

    override fun getImageView(viewBinding: ItemVideoGridBinding): ImageView {
        return viewBinding.documentImage
    }

    override fun getLayout(): Int {
        return R.layout.item_video_grid
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / span
    }
}
