/*
 * Shows a product's images as a swipeable pager with a page indicator, above a horizontal strip of
 * thumbnail items built from the same image list. Tapping a thumbnail sends a local broadcast. The
 * receiver held here catches it, rebuilds the thumbnails so only the tapped image is marked
 * selected, and scrolls the pager to the tapped index. The receiver is registered in bind and
 * removed in unbind, so every bind should be paired with an unbind. Tapping a pager page sends a
 * separate zoom broadcast that carries its position.
 */
package com.welvera.ecat.item

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welvera.ecat.R
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.bo.PImage
import com.welvera.ecat.viewmodel.item.ProductCarouselPhotoItemViewModel
import com.welvera.ecat.widget.ProductCarouselPhotoItemDecoration
import com.welvera.ecat.ws.NetworkManager
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * span divides the host grid's span count in getSpanSize, and lifecycleOwner is handed to the
 * thumbnail adapter.
 */
class ProductCarouselItem(val imageBaseUrl: String?, val images: List<PImage>, val lifecycleOwner: LifecycleOwner, val span: Int) : Item(), SweetBroadcastListenerProviderItem {

    /**
     * Both references are replaced on every bind, so the receiver always acts on the views bound
     * most recently.
     */
    private var viewPager: ViewPager? = null
    private var recyclerSection: Section? = null

    /**
     * Created lazily once per item, so the same instance that bind registers is the one
     * unregisterReceiver removes.
     */
    private val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    ProductCarouselPhotoItem.PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_ACTION -> {
                        if (context != null && intent != null) {
                            // The extra is cast straight to PImage, so the broadcast must carry an
                            // image under this key.
                            val image = intent.getSerializableExtra(ProductCarouselPhotoItem.PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_EXTRA) as PImage
                            // Selection is matched by image id, so rebuilding the whole list moves
                            // the highlight from the old thumbnail to the tapped one.
                            val items = buildRecyclerItems(image)
                            recyclerSection?.update(items)
                            // With no index extra, the pager goes back to the first page.
                            viewPager?.setCurrentItem(intent.getIntExtra(ProductCarouselPhotoItem.PRODUCT_CAROUSEL_PHOTO_ITEM_INDEX_EXTRA, 0), true)
                        }
                    }
                }
            }
        }
    }

    override fun getLayout() = R.layout.item_product_carousel

    override fun unregisterReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The filter only admits thumbnail clicks, so zoom broadcasts from the pager never reach
        // this receiver.
        LocalBroadcastManager.getInstance(viewHolder.itemView.context).registerReceiver(broadcastReceiver, IntentFilter(ProductCarouselPhotoItem.PRODUCT_CAROUSEL_PHOTO_ITEM_CLICK_ACTION))

        recyclerSection = Section()

        viewHolder.containerView.findViewById<View>(R.id.viewPager)?.let {
            if (it is ViewPager) {
                viewPager = it
                it.adapter = ProductCarouselAdapter(it.context, imageBaseUrl, images, true)
                // A limit equal to the image count keeps every page alive, so animated jumps to
                // distant indexes need no re-inflation.
                it.offscreenPageLimit = images.size
                viewHolder.containerView.findViewById<ScrollingPagerIndicator>(R.id.pageIndicator)?.apply {
                    attachToPager(it)
                }
            }
        }

        viewHolder.containerView.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            // A recycled RecyclerView keeps its decorations, so this check stops a rebind from
            // adding a second one.
            if (itemDecorationCount == 0) addItemDecoration(ProductCarouselPhotoItemDecoration(context))
            val adapter = EcatGroupAdapter<com.xwray.groupie.GroupieViewHolder>(lifecycleOwner).apply {
                // Stable ids work because each thumbnail item takes its image id as its item id.
                setHasStableIds(true)
                // Passing null selects the first thumbnail until one is tapped.
                recyclerSection?.addAll(buildRecyclerItems(null))
                add(recyclerSection ?: Section())
            }
            this.adapter = adapter
        }
    }

    override fun unbind(holder: GroupieViewHolder) {
        super.unbind(holder)
        unregisterReceiver(holder.itemView.context)
    }

    /**
     * Integer division: with a span count of 4, span 2 fills 2 columns and span 1 fills all 4.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / span

    /**
     * The selected flag is true at index 0 when image is null, or otherwise wherever ids match;
     * with ids [7, 9, 12] and a tapped id of 9, only the second item is selected.
     */
    internal fun buildRecyclerItems(image: PImage?): List<Group> {
        return images.mapIndexed { index, pImage ->
            ProductCarouselPhotoItem(ProductCarouselPhotoItemViewModel(imageBaseUrl, pImage,
                    (image == null && index == 0) || (image != null && image.id == pImage.id)))
        }
    }

    /**
     * Each page's object is its own inflated view, which lets isViewFromObject compare by
     * identity.
     */
    class ProductCarouselAdapter(val context: Context?, val imageBaseUrl: String?, val images: List<PImage>, val isImageClickable: Boolean) : PagerAdapter() {

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.item_product_image, container, false)
            // The non-null assertion requires the page layout to contain an image view with this
            // id.
            NetworkManager.loadProductImage(imageBaseUrl, images[position].name, view.findViewById<android.widget.ImageView>(R.id.image)!!)
            if (isImageClickable) {
                view.findViewById<FrameLayout>(R.id.imageContainer)?.setOnClickListener {
                    // The broadcast carries the page position, so receivers can tell which image
                    // to zoom.
                    val intent = Intent("productImageDisplayZoomAction").apply {
                        putExtra("productImageDisplayZoomPositionExtra", position)
                    }
                    LocalBroadcastManager.getInstance(container.context).sendBroadcast(intent)
                }
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
