/*
 * Adapts a VideoItemViewModel to the item_video_mix layout for BaseVideoItem, exposing
 * documentImage through getImageView and setting the model on the generated binding.
 */
package com.welvera.ecat.item

import android.widget.ImageView
import com.welvera.ecat.R
import com.welvera.ecat.databinding.ItemVideoMixBinding
import com.welvera.ecat.viewmodel.item.VideoItemViewModel
import com.welvera.ecat.ws.NetworkManager

class VideoMixItem(model: VideoItemViewModel) : BaseVideoItem<ItemVideoMixBinding>(model) {

    override fun getImageView(viewBinding: ItemVideoMixBinding): ImageView = viewBinding.documentImage

    override fun setModel(viewBinding: ItemVideoMixBinding, model: VideoItemViewModel) {
        viewBinding.model = model
    }

    override fun bind(viewBinding: ItemVideoMixBinding, position: Int){
        super.bind(viewBinding, position)
        // Runs after super.bind, so the base binding work is done before the document id and the
        // separate fakeDocumentImage view go to NetworkManager.loadDocumentImage.
        NetworkManager.loadDocumentImage(model.document.id, viewBinding.fakeDocumentImage)
    }

    override fun getLayout(): Int = R.layout.item_video_mix
}
