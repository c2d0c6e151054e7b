/*
 * Runs a document search for a query and shows the matches as document or video grid items, plus a
 * row of category filters with per-type counts. doRequest fetches matching documents through the
 * web service, resolves them in the local database, and builds the items. updateCategories then
 * turns per-type counts into filter items, and the results are posted to the shared
 * SearchFragmentViewModel on the UI thread. filterResults later re-slices the stored results list
 * by type id without a new request, so it relies on doRequest having filled model.results first.
 * onDestroyView walks the adapter to unregister broadcast receivers held by items.
 */
package com.welvera.ecat.fragment

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.R
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.bo.ProductDocument
import com.welvera.ecat.item.DocumentGridtItem
import com.welvera.ecat.item.FilterItem
import com.welvera.ecat.item.SweetBroadcastListenerProviderItem
import com.welvera.ecat.item.VideoGridItem
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.document.db.DocumentDatabase
import com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel
import com.welvera.ecat.viewmodel.item.FilterItemViewModel
import com.welvera.ecat.viewmodel.item.VideoItemViewModel
import com.welvera.ecat.ws.document.DocumentWebServiceCaller
import com.welvera.ecat.ws.lang.LangWebServiceCaller
import com.meltevik.sweetpotato.httpcache.exception.CallException
import com.xwray.groupie.Group
import timber.log.Timber
import java.io.IOException

@AnalyticsTagLoggerAnnotation(screenName = "documents_search")
class SearchDocumentsFragment : BaseSearchFragment<FilterItem, Group>() {

    /**
     * Read from an integer resource on every access and handed to each grid item built in
     * doRequest.
     */
    override val recyclerSpan: Int
        get() = resources.getInteger(R.integer.documents_recycler_span)

    @Throws(CallException::class, IOException::class)
    override fun doRequest(query: String)
    {
        // The screen name is switched to the result screen before the search event is logged, so
        // that event is recorded under the result screen.
        AnalyticsWrapper.getInstance().setScreenName(activity, "documents_search_result",SearchDocumentsFragment::class.java.simpleName)

        AnalyticsWrapper.getInstance().search(context,"documents", query)

        val documentItems = ArrayList<Group>()
        val categories = ArrayList<Group>()
        val currentLang = LangWebServiceCaller.getCurrentLang(requireContext())
        // The UI language is sent only when the current language reports multi; otherwise the
        // request goes out with a null language.
        val lang: String? = if (currentLang?.multi == true) EcatPreferencesManager.getUILang() else null

        // A fixed country code is used when no documents country preference is stored.
        val countryCode = EcatPreferencesManager.getDocumentsCountry() ?: "F2"

        //Documents
        DocumentWebServiceCaller.getSearchDocuments(query, countryCode, lang)
                ?.let {
                    // The web service result feeds the database lookup; if either step yields
                    // null, documentItems stays empty and the no-results message is shown below.
                    DocumentDatabase.getInstance().getSearchDocuments(it)
                            ?.let {docs ->
                                documentItems.addAll(docs.map {
                                    // Videos become VideoGridItem; every other document becomes
                                    // DocumentGridtItem, which also receives the fragment's
                                    // lifecycleScope.
                                    if (it.isVideo) {
                                        VideoGridItem(VideoItemViewModel(it, R.color.colorPrimary),
                                                recyclerSpan)
                                    } else {
                                        DocumentGridtItem(DocumentItemViewModel(it, R.color.colorPrimary),
                                                recyclerSpan, lifecycleScope)
                                    }
                                })
                            }
                }

        // Categories
        if (documentItems.isNotEmpty())
        {
            // Find the distinct categories
            val distinctCategories = documentItems.filter {
                // Items whose typeId is -1 are left out of the per-type categories, since -1 is
                // the id of the "All" filter built in updateCategories and handled in
                // filterResults.
                when (it) {
                    is DocumentGridtItem -> it.model.document.typeId != -1L
                    is VideoGridItem -> it.model.document.typeId != -1L
                    else -> false
                }
            }.map {
                // The else branch yields null, which mapNotNull drops, leaving one distinct typeId
                // per category.
                when (it) {
                    is DocumentGridtItem -> it.model.document.typeId
                    is VideoGridItem -> it.model.document.typeId
                    else -> null
                }
            }
                    .mapNotNull { it }
                    .distinct()

            // Fill the map with the document count of each distinct category
            val typedDocumentSparseArray = mutableMapOf<Long, Int>()
            // Each category is counted by scanning the whole list again; for items with types 3, 3
            // and 5 the map becomes {3: 2, 5: 1}.
            distinctCategories.forEach { category ->
                val sublist = documentItems.filter {
                    when (it) {
                        is DocumentGridtItem -> it.model.document.typeId == category
                        is VideoGridItem -> it.model.document.typeId == category
                        else -> false
                    }
                }
                typedDocumentSparseArray[category] = sublist.size
            }

            // Categories are built only when there are results, so an empty search leaves the
            // categories list empty.
            categories.addAll(updateCategories(typedDocumentSparseArray, documentItems))
        }

        // View and view-model updates are posted to the UI thread; if the fragment has no activity
        // at that point, nothing is shown.
        activity?.runOnUiThread {
            if (documentItems.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.searchState)?.apply {
                    setText(R.string.catalogue_no_results_documents)
                    visibility = View.VISIBLE
                }
            } else {
                (viewModel as? SearchFragmentViewModel)?.let {
                    // The sections are updated, and copies are kept in results and categories so
                    // that filterResults can rebuild the list from the full set later.
                    it.resultsSection.update(documentItems)
                    it.categoriesSection.update(categories)
                    it.categories.clear()
                    it.categories.addAll(categories)
                    it.results.clear()
                    it.results.addAll(documentItems)
                }
                view?.findViewById<TextView>(R.id.searchState)?.apply {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Builds the filter list: first an "All" entry with id -1, the total item count and selected
     * true, then one entry per type, sorted by count descending and then by name. For {3: 2, 5: 1}
     * this gives All(3), type 3 (2), type 5 (1).
     */
    private fun updateCategories(typedDocumentSparseArray: Map<Long, Int>,
                                 documentItems: List<Group>)
            : List<Group>
    {
        val categories = ArrayList<Group>()

        // Filtrer toute la recherche
        val allFilterViewModel = FilterItemViewModel(-1L, getString(R.string.general_all), documentItems.size, true)
        categories.add(FilterItem(allFilterViewModel))

        // Tous les autres filtres
        typedDocumentSparseArray.toList()
                .asSequence()
                .map {
                    Pair(it, getString(ProductDocument.ProductDocumentType.getStringResOfType(ProductDocument.ProductDocumentType.getTypeFromId(it.first))))
                }
                .filter {
                    // Types whose resource string is empty get no filter, though their documents
                    // still count toward "All".
                    !it.second.isEmpty()
                }
                .map {
                    FilterItemViewModel(it.first.first, it.second, it.first.second, false)
                }
                .sortedWith(compareByDescending<FilterItemViewModel> { it.count }.thenBy {
                    it.categoryName
                })
                .forEach {
                    categories.add(FilterItem(it))
                }

        return categories
    }

    override fun onDestroyView() {
        try {
            // The adapter is looked up anew for each item; the range 1..itemsCount is empty when
            // the count is 0, and the index is shifted by one for getItem.
            val itemsCount = view!!.findViewById<RecyclerView>(R.id.searchResultsRecyclerview)?.adapter?.itemCount ?: 0
            (1..itemsCount).forEach {
                (view!!.findViewById<RecyclerView>(R.id.searchResultsRecyclerview)?.adapter as? EcatGroupAdapter<*>)?.getItem(it-1)?.let {
                    // Only items that provide broadcast listeners hold a receiver to unregister.
                    if (it is SweetBroadcastListenerProviderItem) {
                        it.unregisterReceiver(requireContext())
                    }
                }
            }
        }
        catch (e: Exception)
        {
            // Any failure, including a missing view, is only logged, and the finally block still
            // calls super.onDestroyView.
            Timber.w(e, "Cannot unregister the receiver")
        }
        finally {
            super.onDestroyView()
        }
    }

    override fun filterResults(filterId: Long) {
        // -1 restores the full stored result list and logs no analytics event.
        if (filterId == -1L)
        {
            (viewModel as? SearchFragmentViewModel)?.let { model ->
                model.resultsSection.update(model.results)
            }
        }
        else
        {
            AnalyticsWrapper.getInstance().selectContentButton(context, "documents", filterId, "search_filter")

            (viewModel as? SearchFragmentViewModel)?.let { model ->
                val filteredList = model.results.filter {
                    when (it) {
                        is DocumentGridtItem -> it.model.document.typeId == filterId
                        is VideoGridItem -> it.model.document.typeId == filterId
                        else -> false
                    }
                }
                // Only the displayed section changes; model.results keeps the full set, so each
                // later filter starts from all results.
                model.resultsSection.update(filteredList)
            }
        }
    }

    override val searchViewRes: Int
        get() = R.string.documents_searchbar_placeholder
}
