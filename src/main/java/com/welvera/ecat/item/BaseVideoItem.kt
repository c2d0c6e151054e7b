/*
 * Binds a video document into a list row: it loads the document's image, passes the view model to
 * the subclass's binding, and on tap logs an analytics selection and opens the document's fileUrl.
 * Subclasses supply the layout-specific ImageView and model setter, and bind calls getImageView
 * before setModel. A URL containing ".youtube." opens the in-app player activity with an extracted
 * video id, and any other URL goes out as an ACTION_VIEW intent.
 */
package com.welvera.ecat.item

import android.content.Intent
import android.net.Uri
import android.widget.ImageView

import androidx.databinding.ViewDataBinding

import com.welvera.ecat.YoutubePlayerActivity
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.fragment.YoutubePlayerFragment
import com.welvera.ecat.viewmodel.item.VideoItemViewModel
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.databinding.BindableItem

/**
 * The Groupie item id is the document id, so two items for the same document count as the same
 * row.
 */
abstract class BaseVideoItem<T : ViewDataBinding>(val model: VideoItemViewModel) :
    BindableItem<T>(model.document.id) {

    abstract fun getImageView(viewBinding: T): ImageView

    abstract fun setModel(viewBinding: T, model: VideoItemViewModel)

    override fun bind(viewBinding: T, position: Int) {
        NetworkManager.loadDocumentImage(model.document.id, getImageView(viewBinding))

        val context = viewBinding.root.context
        setModel(viewBinding, model)

        viewBinding.root.setOnClickListener {
            AnalyticsWrapper.getInstance().selectContentItem(
                context,
                "documents",
                model.document.id,
                "video"
            )

            // When fileUrl is null the tap only records the analytics event and opens nothing.
            model.document.fileUrl?.let { url ->
                if (url.contains(".youtube.")) {
                    val uri = Uri.parse(url)

                    // Example: for youtube.com/watch?v=abc the last segment is "watch" and v is
                    // present, so the id is "abc"; for youtube.com/embed/abc the last segment
                    // "abc" is used.
                    val videoId =
                        if (uri.lastPathSegment == "watch" && uri.getQueryParameter("v") != null) {
                            // watch?v=xxxx syntax
                            uri.getQueryParameter("v")
                        } else {
                            // the video id is the last path segment
                            uri.lastPathSegment
                        }

                    val intent = Intent(context, YoutubePlayerActivity::class.java).apply {
                        putExtra(YoutubePlayerFragment.VIDEO_ID_EXTRA, videoId)
                    }
                    context?.startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    context?.startActivity(intent)
                }
            }
        }
    }

}
