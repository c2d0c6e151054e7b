/*
 * Shows the child categories of one catalogue category as a vertical list, and opens deeper levels
 * on request. The category arrives as a serialized argument. computeViewModel reads the market
 * rule and the child categories from EcatDatabase into the RecyclerFragmentViewModel, and
 * onBindModel then hands those items to a group adapter. Each item gets the fragment's identity
 * hash string, which is the same value the broadcast listener adds as its filter category. The
 * listener answers the open-category and open-products actions by pushing a new CategoriesFragment
 * or ProductsFragment that carries the received category. Until the catalogue tutorial has been
 * shown, back and up navigation send a tutorial broadcast instead.
 */
package com.welvera.ecat.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.EcatActivity
import com.welvera.ecat.R
import com.welvera.ecat.SearchActivity
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.databinding.FragmentRecyclerviewBinding
import com.welvera.ecat.item.ProductCategoryItem
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import timber.log.Timber

/**
 * This fragment should display several sub-fragment {@link CategoriesFragment} in order to reach the particular
 * category's products {@link ProductsFragment}.
 */
@SweetViewModelBindingFragmentAnnotation(layoutId = R.layout.fragment_recyclerview_toolbar, viewModelClass = RecyclerFragmentViewModel::class, surviveOnConfigurationChanged = false)
@AnalyticsTagLoggerAnnotation(screenName = "catalog_categories")
class CategoriesFragment : EcatBindingFragment<FragmentRecyclerviewBinding>(), SweetBroadcastListenerProvider {

    companion object {
        /**
         * Key for the serialized CategoryBusinessWrapper, used both in this fragment's arguments
         * and in the broadcasts it receives, so the same key carries the category on into the next
         * fragment.
         */
        const val CATEGORY_EXTRA = "categoryExtra"

        /**
         * Broadcast actions: the first pushes another category level, and the second pushes the
         * product list of the received category.
         */
        const val OPEN_CATEGORY_ACTION = "openCategoryAction"
        const val OPEN_PRODUCTS_ACTION = "openProductsAction"
    }

    /**
     * Read once on first access. It is null when the arguments are missing or hold another type,
     * which makes computeViewModel fail and leaves the toolbar title empty.
     */
    private val categoryBusinessWrapper by lazy {
        arguments?.getSerializable(CATEGORY_EXTRA) as? CategoryBusinessWrapper
    }

    override fun getBroadcastListener() = object: SweetBroadcastListener {
        override fun getIntentFilter(): IntentFilter {
            // The category string is the fragment's identity hash, the same string
            // computeViewModel passes to every ProductCategoryItem.
            val intentFilter = IntentFilter()
            // Only catch those broadcasts with that category
            intentFilter.addCategory("${System.identityHashCode(this@CategoriesFragment)}")
            intentFilter.addAction(OPEN_CATEGORY_ACTION)
            intentFilter.addAction(OPEN_PRODUCTS_ACTION)
            return intentFilter
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // Both branches push onto the hosting EcatActivity's backstack, and they do nothing if
            // the extra is not a CategoryBusinessWrapper or the activity is of another type.
            if (intent?.action == OPEN_CATEGORY_ACTION) {
                (intent.getSerializableExtra(CATEGORY_EXTRA) as? CategoryBusinessWrapper)?.let {
                    (activity as? EcatActivity)?.aggregate?.addFragmentToBackstack(CategoriesFragment::class, bundleOf(CATEGORY_EXTRA to it))
                }
            } else if (intent?.action == OPEN_PRODUCTS_ACTION) {
                (intent.getSerializableExtra(CATEGORY_EXTRA) as? CategoryBusinessWrapper)?.let {
                    (activity as? EcatActivity)?.aggregate?.addFragmentToBackstack(ProductsFragment::class, bundleOf(
                        CATEGORY_EXTRA to it))
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
        return categoryBusinessWrapper?.getCategoryName() ?: ""
    }

    override fun getToolbarMenu(): Int? {
        return R.menu.search_light_menu
    }

    override fun onNavigationUpClicked() {

        // Is the tutorial already done or not ?
        if (EcatPreferencesManager.isCatalogueTutorialAlreadyDisplayed()) {
            super.onNavigationUpClicked()
        } else {
            // Until the tutorial has been shown, up navigation is replaced by a local broadcast
            // asking for the back tutorial; context is null when the fragment is detached, so
            // nothing is sent then.
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("displayBackTutorialAction"))
            }
        }
    }

    override fun onBackPressed(): Boolean {

        // Inverse of the tutorial flag: for example, a false flag gives true, so the broadcast is
        // sent and the back press is stopped here.
        val shouldConsumeTheEvent = !EcatPreferencesManager.isCatalogueTutorialAlreadyDisplayed()

        if (shouldConsumeTheEvent) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("displayBackTutorialAction"))
            }
        }

        // Consume the event only while the tutorial has not been displayed yet
        return shouldConsumeTheEvent
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {

        if (menuItem?.itemId == R.id.search) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("searchContextExtra", SearchActivity.SearchContext.Catalog)
            startActivity(intent)
        }

        // Returns true for every menu item, not only for search.
        return true
    }

    override suspend fun computeViewModel(){
        super.computeViewModel()

        try {
            // This exception is caught by the catch below and rethrown wrapped in a new
            // ModelUnavailableException.
            if (categoryBusinessWrapper == null) throw ModelUnavailableException("Cannot find the categoryBusinessWrapper")

            val marketRuleWrapper = EcatDatabase.getInstance().getMarketRule()
            val mutableList = mutableListOf<Group>()

            categoryBusinessWrapper?.let {

                // A null result from the lookup leaves the list empty. Each item gets the market
                // rule's image base URL, which is null when no market rule is stored.
                EcatDatabase.getInstance().getCategoriesFromParentId(it.category.id)?.let {
                    mutableList.addAll(ArrayList(it.map { ProductCategoryItem(marketRuleWrapper?.imageBaseUrl, it, "${System.identityHashCode(this)}") }))
                }

            }

            (viewModel as? RecyclerFragmentViewModel)?.apply {
                // Clearing first keeps a recomputation from adding a second copy of the items.
                this.items.clear()
                items.addAll(mutableList)
                this.backgroundColor = R.color.white_two
            }

        } catch (e: Exception) {
            Timber.w(e, "Cannot retrieve the categoryBusinessWrapper")
            throw ModelUnavailableException(e)
        }
    }

    override fun onBindModel() {
        super.onBindModel()

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = EcatGroupAdapter<com.xwray.groupie.GroupieViewHolder>(viewLifecycleOwner)
            adapter.setHasStableIds(true)
            // Items and their order come only from the view model filled in computeViewModel;
            // without a RecyclerFragmentViewModel an empty list is shown.
            val items = (viewModel as? RecyclerFragmentViewModel)?.items ?: mutableListOf()
            adapter.addAll(items)
            it.adapter = adapter
        }
    }
}
