/*
 * Embeds a horizontally paged news carousel as one full-width list row. Each bind finds the
 * ViewPager, gives it a fresh NewsCarouselAdapter over the news list and attaches the scrolling
 * page indicator. The adapter inflates one page per news entry, loads its illustration and shows a
 * play icon for YouTube links. Taps on a page go to YoutubePlayerActivity with the extracted video
 * id, or to an ACTION_VIEW intent for other URLs.
 */
package com.welvera.ecat.item

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welvera.ecat.R
import com.welvera.ecat.YoutubePlayerActivity
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.News
import com.welvera.ecat.databinding.ItemNewsCarouselDetailBinding
import com.welvera.ecat.fragment.YoutubePlayerFragment
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import timber.log.Timber

/**
 * Item showing the news in a horizontally paged carousel.
 */
class NewsCarouselItem(private val news: List<News>) : Item() {
    private var viewPager:ViewPager? = null
    override fun getLayout() = R.layout.item_news_carousel

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // If the layout lacks the pager, the whole bind is skipped, indicator included.
        viewHolder.containerView.findViewById<ViewPager>(R.id.viewPager)?.let {
            viewPager = it
            // A new adapter is built on every bind, so the pages always reflect this item's news
            // list.
            val adapter = NewsCarouselAdapter(it.context, news)
            it.adapter = adapter
            // indicator
            val pagerIndicator = viewHolder.containerView.findViewById<ScrollingPagerIndicator>(R.id.pageIndicator)
            pagerIndicator?.attachToPager(it)
        }
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanCount

    /**
     * Adapter for horizontal scrolling news.
     */
    class NewsCarouselAdapter(val context: Context?, val news: List<News>) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // attachToRoot is false because the page is added to the container explicitly below.
            val binding = ItemNewsCarouselDetailBinding.inflate(LayoutInflater.from(context), container, false)

            // retrieve the News
            val theNews = news[position]

            // load the news illustration
            NetworkManager.loadImage(theNews.imageUrl, binding.root.findViewById<android.widget.ImageView>(R.id.newsIllustration)!!)

            // The play icon shows only when the click URL exists and contains ".youtube."; a null
            // URL compares as not true and hides the icon.
            binding.imageView.visibility = if (theNews.clickUrl?.contains(".youtube.") != true) View.GONE else View.VISIBLE

            binding.news = theNews

            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    AnalyticsWrapper.getInstance().selectContentItem(context, "documents", theNews.id, "video")

                    // if the item contains a youtube link, play the video in the YoutubePlayerActivity
                    val url = theNews.clickUrl
                    if (url != null) {
                        if (url.contains(".youtube.")) {
                            // retrieve the Youtube video Id
                            val uri = Uri.parse(url)
                            val lastPathSegment = uri.lastPathSegment
                            // A watch URL such as .../watch?v=abc takes the id from the v
                            // parameter, giving abc, while a form like .../embed/abc uses the last
                            // path segment, also abc.
                            val videoId = if (lastPathSegment == "watch" && uri.getQueryParameter("v") != null) uri.getQueryParameter("v") else lastPathSegment

                            val youtubePlayerIntent = Intent(context, YoutubePlayerActivity::class.java)
                            youtubePlayerIntent.putExtra(YoutubePlayerFragment.VIDEO_ID_EXTRA, videoId)
                            context?.startActivity(youtubePlayerIntent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            // startActivity throws when no app can handle the URI, so the failure
                            // is caught and only logged.
                            try {
                                context?.startActivity(intent)
                            } catch (e: Exception) {
                                Timber.w(e, "Cannot resolve the ACTION_VIEW")
                            }

                        }
                    }
                }

            })
            // PagerAdapter expects the page to be added to the container here. The returned view
            // is the key later matched in isViewFromObject and removed in destroyItem.
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return news.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
