/*
 * Lists the products of one category in a grid, and opens a product's detail screen when a
 * broadcast asks for it. The category arrives serialized in the arguments. computeViewModel loads
 * that category's products from EcatDatabase, wraps each in a ProductItem with the image base URL
 * and span count, and stores them in RecyclerFragmentViewModel. onBindModel hands those items to
 * an EcatGroupAdapter shown through a GridLayoutManager. The broadcast listener pushes
 * ProductFragment with the received product id. onDestroyView asks each item that implements
 * SweetBroadcastListenerProviderItem to unregister its receiver.
 */
package com.welvera.ecat.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.EcatActivity
import com.welvera.ecat.R
import com.welvera.ecat.SearchActivity
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.databinding.FragmentRecyclerviewBinding
import com.welvera.ecat.item.ProductItem
import com.welvera.ecat.item.SweetBroadcastListenerProviderItem
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import timber.log.Timber

@SweetViewModelBindingFragmentAnnotation(layoutId = R.layout.fragment_recyclerview_toolbar, viewModelClass = RecyclerFragmentViewModel::class, surviveOnConfigurationChanged = true)
@AnalyticsTagLoggerAnnotation(screenName = "catalog_products")
class ProductsFragment : EcatBindingFragment<FragmentRecyclerviewBinding>(), SweetBroadcastListenerProvider {

    companion object {
        const val CATEGORY_EXTRA: String = "categoryExtra"
        const val PRODUCT_ID_EXTRA: String = "productIdExtra"
        /**
         * A broadcast with this action, carrying the id under PRODUCT_ID_EXTRA, makes this
         * fragment open ProductFragment.
         */
        const val OPEN_PRODUCT_ACTION: String = "openProductAction"
    }

    /**
     * Each call builds a new listener whose filter matches only OPEN_PRODUCT_ACTION.
     */
    override fun getBroadcastListener(): SweetBroadcastListener {
        return object : SweetBroadcastListener {
            override fun getIntentFilter(): IntentFilter = IntentFilter().apply {
                addAction(OPEN_PRODUCT_ACTION)
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                // An intent without the id extra still opens ProductFragment, with -1 as the id.
                if (intent?.action == OPEN_PRODUCT_ACTION) {
                    (activity as? EcatActivity)?.aggregate?.addFragmentToBackstack(ProductFragment::class, bundleOf(Pair(PRODUCT_ID_EXTRA, intent.getLongExtra(PRODUCT_ID_EXTRA, -1))))
                }
            }
        }
    }

    /**
     * Read once on first access; null when the argument is absent or is not a
     * CategoryBusinessWrapper.
     */
    private val categoryBusinessWrapper: CategoryBusinessWrapper? by lazy { arguments?.getSerializable(CATEGORY_EXTRA) as? CategoryBusinessWrapper }

    /**
     * With no category, the toolbar shows an empty title.
     */
    override fun getToolbarTitle(): String? = this.categoryBusinessWrapper?.getCategoryName() ?: ""

    override fun getToolbarMenu(): Int? = R.menu.search_light_menu

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every menu item, search or not, is reported as handled.
        return when (item?.itemId) {
            R.id.search -> {
                val i = Intent(context, SearchActivity::class.java)
                i.putExtra("searchContextExtra", SearchActivity.SearchContext.Catalog)
                startActivity(i)
                true
            }
            else -> true
        }
    }

    override suspend fun computeViewModel() {
        super.computeViewModel()

        try {
            // This exception is caught below and wrapped in a second ModelUnavailableException.
            if (this.categoryBusinessWrapper == null) {
                throw ModelUnavailableException("Cannot find the categoryBusinessWrapper")
            }

            val db = EcatDatabase.getInstance()
            val marketRule = db.getMarketRule()
            this.categoryBusinessWrapper?.also { categoryBusinessWrapper ->
                val groups: MutableList<Group> = mutableListOf()
                // A null product list from the database gives an empty grid. Every item gets the
                // same span resource as the adapter.
                groups.addAll(db.getProductsFromCategoryId(categoryBusinessWrapper.category.id)?.map { ProductItem(marketRule?.imageBaseUrl, it, resources.getInteger(R.integer.products_recycler_span)) } ?: emptyList())

                (viewModel as? RecyclerFragmentViewModel)?.apply {
                    // Replacing rather than appending keeps a retained view model from duplicating
                    // products on recompute.
                    this.items.clear()
                    this.items.addAll(groups)
                    this.backgroundColor = R.color.white_two
                }
            }
        } catch (exception: Exception) {
            Timber.w(exception, "Cannot display the categoryBusinessWrapper")
            throw ModelUnavailableException(exception)
        }
    }

    override fun onBindModel() {
        super.onBindModel()

        // The adapter is tied to the view lifecycle, and its spanCount comes from the same
        // resource the items received.
        val groupAdapter = EcatGroupAdapter<EcatViewHolder<*>>(viewLifecycleOwner).apply {
            setHasStableIds(true)
            spanCount = resources.getInteger(R.integer.products_recycler_span)
        }

        groupAdapter.addAll((viewModel as? RecyclerFragmentViewModel)?.items ?: mutableListOf())

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.also { recyclerView ->
            recyclerView.adapter = groupAdapter
            recyclerView.setHasFixedSize(true)
            // The grid takes its column count and per-item span sizes from the adapter, so a
            // change to either must go through the adapter.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
        }
    }

    override fun onDestroyView() {
        // The loop runs from 1 to itemCount and reads position i - 1. With 3 items it visits
        // positions 0, 1 and 2, and with none the range is empty. The adapter is looked up again
        // on each pass.
        try {
            // Unregister the receivers held by the displayed items
            for (i in 1..(requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0)) {
                val groupAdapter = requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter
                (((groupAdapter as? EcatGroupAdapter<*>)?.getItem(i - 1)) as? SweetBroadcastListenerProviderItem)?.unregisterReceiver(requireContext())
            }
        }
        catch (exception: Exception) {
            Timber.w(exception, "Cannot unregister the receiver")
        }
        finally {
            // Placed in finally so the superclass teardown runs even if unregistering throws.
            super.onDestroyView()
        }
    }
}
