/*
 * Runs a search screen on fragment_search with a SearchFragmentViewModel. onBindModel wires the
 * filter list, the results grid and the search overlay. A submitted query runs the subclass's
 * doRequest on the IO dispatcher. Changed text loads suggestions from the document or product
 * database, chosen by the search context in the arguments. A filter-selection broadcast marks that
 * filter as selected in the model's list and section, then calls filterResults, and closing the
 * overlay sends a local close broadcast.
 */
package com.welvera.ecat.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvera.ecat.R
import com.welvera.ecat.SearchActivity
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.databinding.FragmentSearchBinding
import com.welvera.ecat.item.FilterItem
import com.welvera.ecat.room.document.db.DocumentDatabase
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.viewmodel.fragment.SearchFragmentViewModel
import com.welvera.ecat.widget.OverlaySearchView
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A search screen: the search overlay (suggestions as the text changes), the filters ([F]) and the
 * results ([T]) that [doRequest] finds for a submitted query, and [filterResults] for a chosen filter.
 */
@SweetViewModelBindingFragmentAnnotation(
    viewModelClass = SearchFragmentViewModel::class,
    layoutId = R.layout.fragment_search,
    surviveOnConfigurationChanged = true
)
abstract class BaseSearchFragment<F : Group, T : Group> : EcatBindingFragment<FragmentSearchBinding>(), SweetBroadcastListenerProvider {

    /** The number of columns of the results. */
    abstract val recyclerSpan: Int

    /** The hint of the search field. */
    @get:StringRes
    abstract val searchViewRes: Int

    /** Searches the query and shows the results and their filters; called off the UI thread. */
    abstract fun doRequest(query: String)

    /** Shows the results of one filter, or all of them for -1. */
    abstract fun filterResults(filterId: Long)

    /**
     * Read from the arguments on each access; an absent value or one of another type gives null,
     * which suggest treats like any non-document context.
     */
    private val searchContext: SearchActivity.SearchContext?
        get() = arguments?.getSerializable("searchContextExtra") as? SearchActivity.SearchContext

    /** A chosen filter becomes the selected one and filters the results. */
    override fun getBroadcastListener(): SweetBroadcastListener = object : SweetBroadcastListener {
        override fun getIntentFilter(): IntentFilter = IntentFilter(FILTER_SELECTION_ACTION)

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent ends here; a missing extra gives -1, which stands for all filters.
            val filterId = intent?.getLongExtra(FILTER_ID_SELECTION_EXTRA, -1L) ?: return
            (viewModel as? SearchFragmentViewModel)?.let { model ->
                val filters = model.categories.map { if (it is FilterItem) FilterItem(it.model.copy(isSelected = it.model.id == filterId)) else it }
                // Example: for filterId 7, the FilterItem with id 7 becomes selected and every
                // other FilterItem unselected, while other groups stay as they were. The model's
                // own list is then refilled and the same items are handed to the filter section.
                model.categories.clear()
                model.categories.addAll(filters)
                model.categoriesSection.update(filters)
            }
            // Runs even when the view model is not a SearchFragmentViewModel.
            filterResults(filterId)
        }
    }

    override fun onBindModel() {
        super.onBindModel()
        val model = viewModel as? SearchFragmentViewModel ?: return
        val binding = binding ?: return

        binding.filtersRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.filtersRecyclerview.adapter = EcatGroupAdapter<GroupieViewHolder>(viewLifecycleOwner).apply { add(model.categoriesSection) }

        val resultsAdapter = EcatGroupAdapter<GroupieViewHolder>(viewLifecycleOwner).apply {
            spanCount = recyclerSpan
            add(model.resultsSection)
        }
        // The adapter's spanCount and the grid's span both come from recyclerSpan; the adapter's
        // span lookup works from its spanCount, so the two must match.
        binding.searchResultsRecyclerview.layoutManager = GridLayoutManager(context, recyclerSpan).also {
            it.spanSizeLookup = resultsAdapter.spanSizeLookup
        }
        binding.searchResultsRecyclerview.adapter = resultsAdapter

        binding.searchView.setHint(searchViewRes)
        binding.searchView.setOverlaySearchViewListener(binding.searchResultsRecyclerview, binding.searchState,
            object : OverlaySearchView.IOverlaySearchViewListener {
                override fun onQueryTextSubmit(query: String) = search(query)

                override fun onQueryTextChange(newText: String) = suggest(newText)
            },
            OverlaySearchView.IOnSearchViewCloseListener {
                // Closing the overlay broadcasts CLOSE_ACTIVITY_ACTION locally; acting on it is
                // left to whatever receives that action.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(CLOSE_ACTIVITY_ACTION))
            })
        // With no results yet the overlay opens at once; when the model already holds results it
        // stays closed.
        if (model.results.isEmpty()) {
            binding.searchView.openSearch()
        }
    }

    private fun search(query: String) {
        // The progress text is set before the search coroutine starts; only the failure path below
        // replaces it here.
        binding?.searchState?.setText(R.string.catalogue_search_progressing)
        // Launched in the fragment's lifecycleScope, so the work is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) { doRequest(query) }
            } catch (e: Exception) {
                Timber.w(e, "Cannot search '$query'")
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, e)
                // binding may be null if the view is gone by then, and the error text is then
                // skipped.
                binding?.searchState?.setText(R.string.error_general)
            }
        }
    }

    private fun suggest(query: String) {
        // Blank text skips the database and leaves the current suggestions as they are.
        if (query.isBlank()) return
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val suggestions = withContext(Dispatchers.IO) {
                    // Only the Documents context suggests documents; null or any other context
                    // suggests products.
                    if (searchContext == SearchActivity.SearchContext.Documents) DocumentDatabase.getInstance().suggestDocuments(query)
                    else EcatDatabase.getInstance().suggestProducts(query)
                }
                // The suggestions are dropped when the binding is gone by the time the query
                // returns.
                binding?.searchView?.addSuggestions(suggestions, query)
            } catch (e: Exception) {
                Timber.w(e, "Cannot suggest for '$query'")
            }
        }
    }

    companion object {
        const val FILTER_SELECTION_ACTION = "filterSelectionAction"
        const val FILTER_ID_SELECTION_EXTRA = "filterIdSelectionExtra"
        const val CLOSE_ACTIVITY_ACTION = "closeActivityAction"
    }
}
