/*
 * Runs a catalog product search against the local database, groups the hits by category into
 * filter entries and publishes both lists to the shared view model through runOnUiThread.
 * doRequest builds one result item per product and counts products per category id.
 * updateCategories turns those counts into an "all" filter plus sorted category filters.
 * filterResults later reads the stored model.results, so it has nothing to show until doRequest
 * has filled them.
 */
package com.welvera.ecat.fragment

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.CategorieSearchResult
import com.welvera.ecat.item.FilterItem
import com.welvera.ecat.item.ProductSearchResultItem
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel
import com.welvera.ecat.viewmodel.item.FilterItemViewModel
import com.xwray.groupie.Group

@AnalyticsTagLoggerAnnotation(screenName = "catalog_search")
class SearchCatalogFragment : BaseSearchFragment<FilterItem, ProductSearchResultItem>() {
    /**
     * Read from resources on each access; doRequest passes it into every result item it builds.
     */
    override val recyclerSpan : Int get() {
        return resources.getInteger(R.integer.products_recycler_span)
    }

    override fun doRequest(query: String) {
        AnalyticsWrapper.getInstance()
            .setScreenName(activity, "catalog_search_result",
                SearchCatalogFragment::class.java.simpleName)

        AnalyticsWrapper.getInstance().search(context, "catalog", query)

        val productGroup = ArrayList<ProductSearchResultItem>()
        val categoryRefs = ArrayList<Group>()

        // A null market rule gives each item a null image base URL.
        val marketRule = EcatDatabase.getInstance().getMarketRule()
        val productSearchResults = EcatDatabase.getInstance().searchProducts(query)
        if (productSearchResults != null) {
            for(productSearchResult in productSearchResults) {
                productGroup.add(
                    ProductSearchResultItem(
                        marketRule?.imageBaseUrl,
                        productSearchResult,
                        recyclerSpan
                    ))
            }
        }

        if (productGroup.isNotEmpty()) {
            // Example: products in categories 5, 5 and 7 give ids [5, 7] and the count map {5: 2,
            // 7: 1}.
            val categoryIds = productGroup.map { it.productSearchResult.getCategoryId() }.distinct()
            val categorizedProductSparseArray = categoryIds.associateWith { id -> productGroup.count { it.productSearchResult.getCategoryId() == id } }

            val categoryInfo = EcatDatabase.getInstance().getCategoriesById(categorizedProductSparseArray)

            val categorieSearchResults = ArrayList<CategorieSearchResult>()
            // A null lookup result is treated as no categories, so only the "all" filter is built.
            if (categoryInfo != null) {
                categorieSearchResults.addAll(categoryInfo)
            }

            categoryRefs.addAll(this.updateCategories(categorizedProductSparseArray, categorieSearchResults, productGroup))
        }

        activity?.runOnUiThread {
            // With no results, only the no-results message is shown; the sections and stored lists
            // keep their previous contents.
            if (productGroup.size == 0) {
                // Skipped when the fragment view no longer exists.
                view?.findViewById<TextView>(R.id.searchState)?.let {
                    it.setText(R.string.catalogue_no_results_products)
                    it.visibility = View.VISIBLE
                }
            } else {
                // If the view model is not a SearchFragmentViewModel, nothing is stored, and the
                // state text is still hidden.
                val model = viewModel as? SearchFragmentViewModel
                if (model != null) {
                    model.resultsSection.update(productGroup)
                    model.categoriesSection.update(categoryRefs)

                    // These backing lists are what filterResults filters later, separate from the
                    // displayed sections.
                    model.categories.clear()
                    model.categories.addAll(categoryRefs)

                    model.results.clear()
                    model.results.addAll(productGroup)
                }

                view?.findViewById<TextView?>(R.id.searchState)?.let {
                    it.isVisible = false
                }
            }
        }
    }

    override fun filterResults(filterId: Long) {
        // -1 is the "all" filter: show every result again
        if (filterId == -1L) {
            val model = viewModel as? SearchFragmentViewModel
            if (model != null) {
                model.resultsSection.update(emptyList())
                model.resultsSection.update(model.results)
            }
        } else {
            AnalyticsWrapper.getInstance()
                .selectContentButton(context, "catalog", filterId, "search_filter")

            val model = viewModel as? SearchFragmentViewModel
            if (model != null) {
                // The cast holds because doRequest only adds ProductSearchResultItem entries to
                // model.results.
                val infoItemsMatching = model.results.filter { (it as ProductSearchResultItem).productSearchResult.getCategoryId() == filterId }
                model.resultsSection.update(emptyList())
                model.resultsSection.update(infoItemsMatching)
            }
        }
    }

    private fun updateCategories(
        categorizedProductSparseArray: Map<Long, Int>,
        categories: List<CategorieSearchResult>,
        productGroup: List<ProductSearchResultItem>
    ): List<Group> {
        val foundCategories = ArrayList<Group>()

        // Id -1 matches the check in filterResults. Its count is the total number of products
        // found.
        val all = FilterItemViewModel(
            -1,
            getString(R.string.general_all),
            productGroup.size,
            true
        )
        foundCategories.add(FilterItem(all))

        val filterRefs = ArrayList<FilterItemViewModel>()
        for (category in categories) {
            // A category is dropped when its name is null or empty, or when it has no entry in the
            // count map.
            val categoryName: String? = if (category.categoryNames?.length ?: 0 > 0 && categorizedProductSparseArray[category.id] != null) category.categoryNames else null

            val item = categoryName?.let {
                FilterItemViewModel(category.id, it, categorizedProductSparseArray[category.id] ?: 0, false)
            }

            if (item != null) {
                filterRefs.add(item)
            }
        }

        // Sorted by product count, highest first, with ties ordered by name. Counts A:3, B:5 and
        // C:3 give B, A, C. The "all" entry stays in front because it was added earlier.
        foundCategories.addAll(filterRefs
            .sortedWith(compareByDescending<FilterItemViewModel> { it.count }.thenBy { it.categoryName })
            .map { FilterItem(it) }
        )

        return foundCategories
    }

    /**
     * String resource used as the search bar placeholder.
     */
    override val searchViewRes: Int get() = R.string.catalogue_searchbar_placeholder
}
