/*
 * Shows one catalog product as a grid of Groupie items. computeViewModel reads the market rule,
 * product, features, related products, documents and images from the databases, records the
 * product as recent, and stores the built groups, pictures and feature sections in
 * ProductFragmentViewModel. onBindModel then puts those groups into an adapter and uses scroll
 * position to toggle the two add-to-project buttons. Items report clicks through broadcasts tagged
 * with this fragment's identity hash, which the listener from getBroadcastListener dispatches.
 * refreshFeatures depends on the sections stored by computeViewModel, and onDestroyView
 * unregisters the receivers held by items.
 */
package com.welvera.ecat.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvera.ecat.EcatActivity
import com.welvera.ecat.MainActivity
import com.welvera.ecat.ProductActivity
import com.welvera.ecat.ProductPhotosActivity
import com.welvera.ecat.ProjectSelectionActivity
import com.welvera.ecat.R
import com.welvera.ecat.SearchActivity
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.app.EcatActivityAggregate
import com.welvera.ecat.bo.DocumentBusinessWrapper
import com.welvera.ecat.bo.FeatureBusinessWrapper
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.bo.PImage
import com.welvera.ecat.bo.Product
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.welvera.ecat.bo.RecentProduct
import com.welvera.ecat.databinding.FragmentProductBinding
import com.welvera.ecat.item.FooterItem
import com.welvera.ecat.item.FooterLinkItem
import com.welvera.ecat.item.HeaderItem
import com.welvera.ecat.item.ProductCarouselItem
import com.welvera.ecat.item.ProductDocumentItem
import com.welvera.ecat.item.ProductFeatureButtonItem
import com.welvera.ecat.item.ProductFeatureItem
import com.welvera.ecat.item.ProductInformationItem
import com.welvera.ecat.item.RecyclerItem
import com.welvera.ecat.item.RelatedProductItem
import com.welvera.ecat.item.SweetBroadcastListenerProviderItem
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.room.ecat.db.RecentProductsDatabase
import com.welvera.ecat.viewmodel.fragment.ProductFragmentViewModel
import com.welvera.ecat.viewmodel.item.FooterItemViewModel
import com.welvera.ecat.viewmodel.item.FooterLinkItemViewModel
import com.welvera.ecat.viewmodel.item.HeaderItemViewModel
import com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel
import com.welvera.ecat.viewmodel.item.ProductFeatureItemViewModel
import com.welvera.ecat.viewmodel.item.ProductInformationItemViewModel
import com.welvera.ecat.widget.RelatedProductItemDecoration
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import com.xwray.groupie.Section

import java.io.Serializable

import timber.log.Timber

/**
 * The Product Fragment MVC
 * Has the [ProductFragmentViewModel] in the MVC
 *
 */
@AnalyticsTagLoggerAnnotation(screenName = "catalog_product")
@SweetViewModelBindingFragmentAnnotation(viewModelClass = ProductFragmentViewModel::class, layoutId = R.layout.fragment_product, surviveOnConfigurationChanged = false, fragmentTitleId = R.string.empty)
class ProductFragment : EcatBindingFragment<FragmentProductBinding>(), SweetBroadcastListenerProvider {

    /**
     * Argument key, broadcast actions and extras shared with the items, plus layout constants for
     * the feature list.
     */
    companion object {

        const val PRODUCT_ID_EXTRA = "productIdExtra"

        const val PRODUCT_ADD_PROJECT_QUANTITY_EXTRA = "productAddProjectQuantityExtra"
        const val PRODUCT_ADD_PROJECT_ACTION = "productAddProjectAction"
        const val PRODUCT_MORE_OR_LESS_ACTION = "productMoreOrLessAction"
        const val PRODUCT_DOCUMENT_DELETE_ACTION = "productDocumentDeleteAtion"
        const val PRODUCT_RELATED_PRODUCT_ACTION = "productRelatedProductAction"

        /**
         * Number of features shown while the list is collapsed. Both computeViewModel and
         * refreshFeatures compare section sizes against it.
         */
        const val FEATURES_NUMBER = 10

        /**
         * Fallback index of the information item, used only when the scroll listener cannot find a
         * ProductInformationItem in items. With a carousel at index 0, the information item sits
         * at 1.
         */
        const val PRODUCT_INFORMATION_ITEM_POSITION = 1

        const val PRODUCT_IMAGE_DISPLAY_ZOOM_ACTION = "productImageDisplayZoomAction"
        const val PRODUCT_IMAGE_DISPLAY_ZOOM_POSITION_EXTRA = "productImageDisplayZoomPositionExtra"
    }

    /**
     * Builds a fresh listener each time it is called. Its filter and its dispatch both key on the
     * action strings below.
     */
    override fun getBroadcastListener(): SweetBroadcastListener
        = object : SweetBroadcastListener {
            override fun getIntentFilter(): IntentFilter {
                val intentFilter = IntentFilter()
                // The same identity-hash string is handed to the items as their tag. An intent
                // carrying another ProductFragment instance's category therefore does not match,
                // for example one from a related product opened on the back stack.
                intentFilter.addCategory(System.identityHashCode(this@ProductFragment).toString())
                intentFilter.addAction(PRODUCT_ADD_PROJECT_ACTION)
                intentFilter.addAction(PRODUCT_MORE_OR_LESS_ACTION)
                intentFilter.addAction(PRODUCT_DOCUMENT_DELETE_ACTION)
                // Footer links broadcast this literal action, and the handler below reads the
                // literal extra "footerLinkClickExtra".
                intentFilter.addAction("footerLinkClickAction")
                intentFilter.addAction(PRODUCT_RELATED_PRODUCT_ACTION)
                intentFilter.addAction(PRODUCT_IMAGE_DISPLAY_ZOOM_ACTION)

                return intentFilter
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                // Intents are dispatched by action only. A null intent, or an action not listed
                // here, is ignored.
                if (intent == null) return

                when {
                    intent.action == PRODUCT_ADD_PROJECT_ACTION -> {
                        // A missing quantity extra defaults to 1. sticky=false selects the
                        // "product_add_to_project" analytics label.
                        addProductToProject(sticky = false, quantity = intent.getLongExtra(PRODUCT_ADD_PROJECT_QUANTITY_EXTRA, 1))
                    }
                    intent.action == PRODUCT_MORE_OR_LESS_ACTION -> {
                        // Each broadcast toggles the feature list between its collapsed and
                        // expanded states.
                        refreshFeatures()
                    }
                    intent.action == PRODUCT_DOCUMENT_DELETE_ACTION -> {
                        (activity as? EcatActivity)?.showSnackBar(getString(R.string.documents_deleted))
                    }
                    // The analytics event is sent only when the loaded product has a reference.
                    // The URL may be null.
                    intent.action == "footerLinkClickAction" -> {
                        val product: ProductBusinessWrapper? = (viewModel as? ProductFragmentViewModel)?.productBusinessWrapper
                        val productRef: String? = product?.product?.reference

                        productRef?.let {
                            val url: String? = intent.getStringExtra("footerLinkClickExtra")
                            AnalyticsWrapper.getInstance().selectContentLink(context, "catalog", it, url)
                        }
                    }
                    intent.action == PRODUCT_RELATED_PRODUCT_ACTION -> {
                        // Falls back to -1 when the broadcast has no product id.
                        val productId: Long = intent.getLongExtra(PRODUCT_ID_EXTRA, -1L)

                        // Inside MainActivity, the related product is pushed as a new
                        // ProductFragment on the same back stack. Any other host starts a
                        // ProductActivity instead.
                        if (activity is MainActivity) {
                            (activity as? EcatActivity)?.aggregate?.let { aggregate: EcatActivityAggregate ->
                                aggregate.addFragmentToBackstack(ProductFragment::class, bundleOf(PRODUCT_ID_EXTRA to productId))
                            }
                        } else {
                            // This local intent shadows the received one within the branch.
                            val intent = Intent(context, ProductActivity::class.java)
                            intent.putExtra(PRODUCT_ID_EXTRA, productId)
                            startActivity(intent)
                        }
                    }
                    intent.action == PRODUCT_IMAGE_DISPLAY_ZOOM_ACTION -> {
                        context?.let {
                            val photosIntent = Intent(it, ProductPhotosActivity::class.java)
                            // The tapped carousel position defaults to 0 when absent.
                            photosIntent.putExtra("productPhotoPositionExtra", intent.getIntExtra(
                                PRODUCT_IMAGE_DISPLAY_ZOOM_POSITION_EXTRA, 0))

                            // Get the photos from the viewmodel
                            val photos: List<PImage>? = (viewModel as? ProductFragmentViewModel)?.pictures?.toList()

                            // Pass the photos to the activity
                            photosIntent.putExtra("productPhotosExtra", photos as? Serializable)
                            // Because of the safe cast, the photos extra is null when the list is
                            // not Serializable.
                            startActivity(photosIntent)
                        }
                    }
                }
            }
        }

    // region TOOLBAR -----

    override fun getToolbarNavigationIcon(): Int? {
        return R.drawable.ic_arrow_back_black
    }

    override fun getToolbarMenu(): Int? {
        return R.menu.search_dark_menu
    }

    /**
     * Only the search item starts an activity. True is returned for every item, so all menu clicks
     * count as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.search) {
            val intent = Intent(this.context, SearchActivity::class.java)
            intent.putExtra("searchContextExtra", SearchActivity.SearchContext.Catalog)
            startActivity(intent)
        }
        return true
    }

    // endregion -----


    override suspend fun computeViewModel() {
        // Runs the base computation first, then builds this screen's model on top of it.
        super.computeViewModel()

        try {
            // getLong returns 0 when the key is absent. The elvis only covers a null arguments
            // bundle.
            val productId = arguments?.getLong(PRODUCT_ID_EXTRA) ?: 0L

            // Retrieve the market rule
            val marketRule: MarketRule? = EcatDatabase.getInstance().getMarketRule()

            // Retrieve the product
            val product: ProductBusinessWrapper = EcatDatabase.getInstance().getProductById(productId)
                ?: throw ModelUnavailableException("The product cannot be null")

            // Retrieve the product features
            val featureList: List<FeatureBusinessWrapper> = EcatDatabase.getInstance().getProductFeatures(productId)

            // Retrieve the related products
            val relatedProductList: List<Product>? = EcatDatabase.getInstance().getRelatedProducts(productId)

            // Retrieve the product document
            val productDocumentList: List<DocumentBusinessWrapper>? = EcatDatabase.getInstance().getProductDocuments(productId)

            // Records the product as recently viewed each time the model is computed, before any
            // item is built.
            RecentProductsDatabase.getInstance().addRecentProduct(RecentProduct(product.product.id))

            // Prepare an object where to store the items to display
            val pictures: MutableList<PImage> = mutableListOf()
            val groups: MutableList<Group> = mutableListOf()

            // Prepare the product carousel
            EcatDatabase.getInstance().getProductImages(productId)?.let { images ->
                pictures.clear()
                pictures.addAll(images)

                // Items use product_carousel_span, while the adapter's grid uses
                // products_recycler_span.
                val carouselImage = ProductCarouselItem(marketRule?.imageBaseUrl, images, viewLifecycleOwner, resources.getInteger(R.integer.product_carousel_span))
                groups.add(carouselImage)
            }

            val productInformationViewModel = ProductInformationItemViewModel(requireContext(), marketRule, product)
            // The identity hash is the broadcast category that the listener filters on.
            val productInformationItem = ProductInformationItem(productInformationViewModel, System.identityHashCode(this).toString(), resources.getInteger(R.integer.product_carousel_span))
            groups.add(productInformationItem)

            // This section stores the first features displayed in the list
            val featureSection = Section()
            // This section will be added to the list if we have more than 10 features
            val featureMoreLessButtonSection = Section()

            if (featureList.isNotEmpty()) {
                val features: MutableList<Group> = mutableListOf()
                for ((index, it) in featureList.withIndex()) {
                    // Flags the last visible feature row. With 15 features, index 9 is flagged.
                    // With 4, index 3. With exactly 10, index 9 matches the first test.
                    val isLast: Boolean = index == FEATURES_NUMBER - 1 || (featureList.size < FEATURES_NUMBER && index == featureList.size - 1)
                    val viewModel = ProductFeatureItemViewModel(it, isLast)
                    val item = ProductFeatureItem(viewModel)
                    features.add(item)
                }

                // Every feature gets an item, but only the first 10 enter the section. For
                // example, 15 features give 10 shown rows.
                if (features.size > FEATURES_NUMBER) {
                    featureSection.addAll(features.subList(0, FEATURES_NUMBER))
                } else {
                    featureSection.addAll(features)
                }

                // The button is always built but only added to the list when there are more than
                // 10 features.
                featureMoreLessButtonSection.add(ProductFeatureButtonItem(R.string.product_detail_see_all, R.string.product_detail_see_all, System.identityHashCode(this).toString(), product.product.reference
                    ?: "", resources.getInteger(R.integer.product_carousel_span)))

                val headerViewModel = HeaderItemViewModel(R.string.product_specifications, R.color.white)
                groups.add(HeaderItem(headerViewModel))
                groups.add(featureSection)
                // With 10 or fewer features there is no toggle button, so refreshFeatures is not
                // triggered from this screen.
                if (featureList.size > FEATURES_NUMBER) {
                    groups.add(featureMoreLessButtonSection)
                }
            }

            // The header and horizontal list appear only when related products are non-null and
            // non-empty.
            if (!relatedProductList.isNullOrEmpty()) {
                val headerViewModel = HeaderItemViewModel(R.string.product_detail_associated_products, R.color.white_two)
                groups.add(HeaderItem(headerViewModel))

                // Prepare the list of related product items
                val relatedProductItems = relatedProductList.run {
                    map {
                        // Inside run, this is the list, so the fragment's hash needs the labelled
                        // receiver to match the broadcast category.
                        RelatedProductItem(marketRule?.imageBaseUrl, it, System.identityHashCode(this@ProductFragment).toString())
                    }
                }

                // Prepare the recycler view item
                val recyclerViewItem = RecyclerItem(System.identityHashCode(this).toLong(), viewLifecycleOwner, relatedProductItems, R.color.white_two, RelatedProductItemDecoration(requireContext()))

                // Adding the recycler view item
                groups.add(recyclerViewItem)
            }

            if (!productDocumentList.isNullOrEmpty()) {
                val headerViewModel = HeaderItemViewModel(R.string.products_documents_header, R.color.white)
                groups.add(HeaderItem(headerViewModel))

                // Each document gets its own item with the fragment tag and lifecycleScope. They
                // are appended flat rather than in a nested list.
                val productDocumentItems = productDocumentList.run {
                    map {
                        val productDocumentViewModel = ProductDocumentItemViewModel(requireContext(), marketRule, it)

                        ProductDocumentItem(productDocumentViewModel, System.identityHashCode(this@ProductFragment).toString(), lifecycleScope)
                    }
                }

                groups.addAll(productDocumentItems)
            }


            // A null market rule compares as not true, so the help link is skipped.
            if (marketRule?.isContactUsAlwaysStatic() == true) {
                val webAssistance: String = getString(R.string.web_assistance)
                val productHelpItem = FooterLinkItemViewModel(R.string.product_row_help, webAssistance, "product_assistance")
                groups.add(FooterLinkItem(productHelpItem, System.identityHashCode(this).toString()))
            }

            // Shown only when isPriceHidden is explicitly false. A null market rule makes the
            // comparison false, so the asterisk is omitted.
            if (marketRule?.isPriceHidden() == false) {
                val productAsterisk: String = getString(R.string.product_asterisk)
                val productAsteriskItem = FooterItemViewModel(productAsterisk)
                groups.add(FooterItem(productAsteriskItem))
            }

            (viewModel as? ProductFragmentViewModel)?.let {
                // These are filled in place and the sections are stored so refreshFeatures can
                // update the displayed sections later. The items carry this fragment's hash and
                // view lifecycle, so the model does not survive rotation; onBindModel rebuilds the
                // adapter from items.
                it.items.clear()
                it.items.addAll(groups)

                it.pictures.clear()
                it.pictures.addAll(pictures)

                // refreshFeatures later rewrites these same Section instances in place, so they
                // must be the objects already in items.
                it.featuresSection = featureSection
                it.featuresMoreLessSection = featureMoreLessButtonSection

                it.features.clear()
                it.features.addAll(featureList)

                it.productBusinessWrapper = product
                it.marketRule = marketRule
            }
        } catch (ex: Exception) {
            // Any failure, including the missing-product exception above, is logged and rethrown
            // wrapped in ModelUnavailableException.
            Timber.w(ex)
            throw ModelUnavailableException(ex)
        }
    }

    override fun onBindModel() {
        super.onBindModel()

        // Create the adapter
        val adapter = EcatGroupAdapter<EcatViewHolder<*>>(viewLifecycleOwner)
        // Stable ids require each item to supply a consistent id.
        adapter.setHasStableIds(true)
        adapter.spanCount = resources.getInteger(R.integer.products_recycler_span)

        // Populate the adapter directly from the RecyclerView fragment with items from the reloaded ViewModel
        val products: MutableList<Group> = (viewModel as? ProductFragmentViewModel)?.items ?: mutableListOf()

        // When the view model is not a ProductFragmentViewModel, the adapter stays empty.
        adapter.addAll(products)

        // Bind the recyclerview
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.adapter = adapter
            it.setHasFixedSize(true)

            // The span lookup comes from the adapter, so each item decides its own width within
            // spanCount columns.
            val layoutManager = GridLayoutManager(it.context, adapter.spanCount)
            layoutManager.spanSizeLookup = adapter.spanSizeLookup
            it.layoutManager = layoutManager

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Reads the view model on every scroll event, so a recomputed model is picked
                    // up.
                    val viewModel = viewModel as? ProductFragmentViewModel
                    // The floating buttons are driven by scrolling only when the market rule
                    // enables isMyWelveraUsed. Otherwise their visibility is left untouched.
                    if (viewModel?.marketRule?.isMyWelveraUsed() == true) {
                        (it.layoutManager as? GridLayoutManager)?.let { layoutManager: GridLayoutManager ->
                            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                            val lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            // Locates the information item in items, for example index 0 when
                            // there is no carousel. If it is missing, the index falls back to
                            // PRODUCT_INFORMATION_ITEM_POSITION.
                            val informationItemPosition = viewModel?.items?.indexOfFirst { group -> group is ProductInformationItem }?.takeIf { index -> index >= 0 } ?: PRODUCT_INFORMATION_ITEM_POSITION

                            when {
                                // With the information item at 1: first=0 and lastComplete=4 means
                                // it is fully on screen, so both buttons are hidden. first=0 and
                                // lastComplete=0 means it is below the fold, so only the bottom
                                // button shows. first=2 means it has scrolled off the top, so only
                                // the top button shows.
                                firstVisiblePosition <= informationItemPosition && lastCompletelyVisiblePosition >= informationItemPosition -> {
                                    viewModel?.let {
                                        // postValue is used, so the visibility changes reach
                                        // observers asynchronously.
                                        it.addToProjectBottomVisibility.postValue(View.INVISIBLE)
                                        it.addToProjectTopVisibility.postValue(View.INVISIBLE)
                                    }
                                }
                                firstVisiblePosition < informationItemPosition -> {
                                    viewModel?.let {
                                        it.addToProjectBottomVisibility.postValue(View.VISIBLE)
                                        it.addToProjectTopVisibility.postValue(View.INVISIBLE)
                                    }
                                }
                                lastCompletelyVisiblePosition > informationItemPosition -> {
                                    viewModel?.let {
                                        it.addToProjectBottomVisibility.postValue(View.INVISIBLE)
                                        it.addToProjectTopVisibility.postValue(View.VISIBLE)
                                    }
                                }
                                else -> {
                                    viewModel?.let {
                                        it.addToProjectBottomVisibility.postValue(View.INVISIBLE)
                                        it.addToProjectTopVisibility.postValue(View.INVISIBLE)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }

        // Both buttons route to onClick, which compares the clicked view against each of them.
        this.requireView().findViewById<Button>(R.id.addToProjectTop)?.let {
            it.setOnClickListener(this)
        }

        this.requireView().findViewById<Button>(R.id.addToProjectBottom)?.let {
            it.setOnClickListener(this)
        }
    }

    /**
     * Walks every adapter position and unregisters receivers held by items. super.onDestroyView
     * runs in finally, so it happens even if a lookup throws.
     */
    override fun onDestroyView() {
        try {
            for (i in 1..(this.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount
                ?: 0)) {
                // The loop runs from 1 to itemCount, so i - 1 gives the adapter index. An empty
                // adapter runs no iterations.
                val item = (this.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? EcatGroupAdapter<*>)?.getItem(i - 1)
                if (item is SweetBroadcastListenerProviderItem) {
                    item.unregisterReceiver(this.requireContext())
                }
            }

        } catch (ex: Exception) {
            Timber.w(ex, "Cannot unregister the receiver")
        } finally {
            super.onDestroyView()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v == this.requireView().findViewById<Button>(R.id.addToProjectBottom) || v == this.requireView().findViewById<Button>(R.id.addToProjectTop)) {
            // Button clicks use the sticky analytics label and the quantity entered in the
            // information item.
            addProductToProject(sticky = true, quantity = getQuantity())
        }
    }

    private fun addProductToProject(sticky: Boolean, quantity: Long) {
        // Picks the analytics label from sticky, then passes the product, quantity and image base
        // URL to project selection.
        AnalyticsWrapper.getInstance().selectContentButton(context, "catalog", (viewModel as ProductFragmentViewModel).productBusinessWrapper?.product?.reference, if (sticky) "product_add_to_project_stiky" else "product_add_to_project")

        val intent = Intent(context, ProjectSelectionActivity::class.java)
        intent.putExtra(ProjectSelectionFragment.EXTRA_PRODUCT, (viewModel as? ProductFragmentViewModel)?.productBusinessWrapper)
        intent.putExtra(ProjectSelectionFragment.EXTRA_AMOUNT, quantity)
        intent.putExtra("extraImageBaseUrl", (viewModel as? ProductFragmentViewModel)?.marketRule?.imageBaseUrl)
        startActivity(intent)
    }

    /**
     * Parses the quantity text of the first information item. Blank or non-numeric text, or a
     * missing item, yields 1. For example, "3" gives 3.
     */
    private fun getQuantity(): Long {
        return with((viewModel as? ProductFragmentViewModel)?.items?.filterIsInstance<ProductInformationItem>()?.firstOrNull()) {
            this?.viewModel?.quantity?.value?.toLongOrNull() ?: 1L
        }
    }

    /**
     * Toggles the stored feature section. At most 10 groups shown means expand to all features
     * with the "see less" label. More than 10 means collapse back to 10 with "see all".
     */
    private fun refreshFeatures() {
        (viewModel as? ProductFragmentViewModel)?.let { fragmentViewModel ->
            val fragmentTag = System.identityHashCode(this).toString()

            // Create the list of items to add to the existing section
            val items: MutableList<Group> = mutableListOf()

            val spanCount = resources.getInteger(R.integer.product_carousel_span)

            // The last-row flag goes at index 9 when collapsing, or at the final feature when
            // expanding. For example, 15 features flag index 14.
            val numberOfFeaturesToDisplay: Int = if ((fragmentViewModel.featuresSection?.groupCount ?: 0) > FEATURES_NUMBER) FEATURES_NUMBER else fragmentViewModel.features.size

            // Rebuilds items for every feature each time, even when only 10 will be displayed.
            items.addAll(fragmentViewModel.features.mapIndexed { index, productFeatureWrapper ->
                val viewModel = ProductFeatureItemViewModel(productFeatureWrapper, index == numberOfFeaturesToDisplay - 1)
                ProductFeatureItem(viewModel)
            })

            // The current groupCount is the state. With 15 features, the first toggle shows 15
            // rows and the next shows 10.
            if ((fragmentViewModel.featuresSection?.groupCount
                    ?: 0) > FEATURES_NUMBER) {
                // Update the section
                fragmentViewModel.featuresSection?.update(items.subList(0, FEATURES_NUMBER))

                // Update the "See all" button
                fragmentViewModel.featuresMoreLessSection?.update(listOf(ProductFeatureButtonItem(R.string.product_detail_see_all, R.string.product_detail_see_all, fragmentTag, fragmentViewModel.productBusinessWrapper?.product?.reference
                    ?: "", spanCount)))
            } else {
                // Update the section
                fragmentViewModel.featuresSection?.update(items)

                // Update the "See less" button
                fragmentViewModel.featuresMoreLessSection?.update(listOf(ProductFeatureButtonItem(R.string.product_detail_see_all, R.string.product_detail_see_less, fragmentTag, fragmentViewModel.productBusinessWrapper?.product?.reference
                    ?: "", spanCount)))
            }
        }
    }
}
