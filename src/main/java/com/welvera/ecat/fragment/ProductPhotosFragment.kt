/*
 * Shows a product's photos as a swipeable full-screen pager that opens at a chosen photo.
 * computeViewModel reads the serialized PImage list and the start index from the fragment
 * arguments, and the image base URL from the market rule in EcatDatabase. It copies them into
 * ProductPhotosFragmentViewModel, and any failure there becomes a ModelUnavailableException.
 * onBindModel then builds the carousel adapter from that view model, links the page indicator and
 * selects the stored position. The close button is routed through onClick to the activity's back
 * action.
 */
package com.welvera.ecat.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.welvera.ecat.R
import com.welvera.ecat.bo.PImage
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.databinding.FragmentProductPhotosBinding
import com.welvera.ecat.item.ProductCarouselItem
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.viewmodel.fragment.ProductPhotosFragmentViewModel
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import timber.log.Timber

@SweetViewModelBindingFragmentAnnotation(fragmentTitleId = R.string.empty, layoutId = R.layout.fragment_product_photos, viewModelClass = ProductPhotosFragmentViewModel::class, surviveOnConfigurationChanged = true)
@AnalyticsTagLoggerAnnotation(screenName = "catalog_product_zoom")
class ProductPhotosFragment : EcatBindingFragment<FragmentProductPhotosBinding>() {

    companion object {
        /**
         * Argument keys that a caller fills: a serializable list of PImage and an Int start index.
         */
        const val PRODUCT_PHOTOS_EXTRA: String = "productPhotosExtra"
        const val PRODUCT_PHOTOS_POSITION_EXTRA: String = "productPhotoPositionExtra"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView?>(R.id.close)?.setOnClickListener(this)
    }

    override suspend fun computeViewModel() {
        super.computeViewModel()

        try {
            val marketRule = EcatDatabase.getInstance().getMarketRule()
            // The safe cast yields null when the extra is missing or has another type, so both
            // cases throw here and are rewrapped by the catch below.
            val photos = (arguments?.getSerializable(PRODUCT_PHOTOS_EXTRA) as? List<PImage>) ?: throw IllegalArgumentException("The photos cannot be null")
            // Falls back to the first photo when no index was passed or there are no arguments.
            val position = arguments?.getInt(PRODUCT_PHOTOS_POSITION_EXTRA, 0) ?: 0
            (viewModel as? ProductPhotosFragmentViewModel)?.apply {
                // Clearing first keeps a recomputed model, which survives configuration changes,
                // from holding each photo twice.
                pictures.clear()
                pictures.addAll(photos)
                this.position = position
                // With no market rule, images are loaded with an empty base URL.
                imageBaseUrl = marketRule?.imageBaseUrl ?: ""
            }
        }
        catch (exception: Exception) {
            Timber.w(exception, "Cannot retrieve the image into the product photos fragments")
            throw ModelUnavailableException(exception)
        }
    }

    override fun onBindModel() {
        super.onBindModel()

        (viewModel as? ProductPhotosFragmentViewModel)?.apply {
            /* Bind ViewPager */
            requireView().findViewById<ViewPager>(R.id.viewPager)!!.also {
                it.adapter = ProductCarouselItem.ProductCarouselAdapter(it.context, imageBaseUrl, this.pictures, false)
                // Setting the limit to the photo count keeps every page alive once created; with 5
                // photos, none of the 5 pages is torn down while swiping.
                it.offscreenPageLimit = this.pictures.size
                requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicator)?.attachToPager(it)
            }

            // Selecting the page only works after the adapter above is attached, so this step must
            // stay after the pager setup.
            requireView().findViewById<ViewPager?>(R.id.viewPager)?.setCurrentItem(position)
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)

        // The clicked view is compared by identity with the close button looked up at click time.
        if (view == this.requireView().findViewById<View>(R.id.close)) {
            activity?.onBackPressed()
        }
    }
}
