/*
 * Builds the documents home screen from the server and the local databases, then shows it as a
 * Groupie list. computeViewModel first refreshes the stored documents through refreshDocuments. It
 * then reads news, per-type document counts and the current new documents into groups, and stores
 * them on HomeDocumentsFragmentViewModel. onBindModel hands those groups to a new adapter and
 * fills the recents Section from the downloaded documents LiveData; until computeViewModel has set
 * that Section, recentsSection is null and the observer changes nothing. A broadcast or a tap on
 * the search overlay leaves the screen, and on teardown the rows that hold receivers are
 * unregistered.
 */
package com.welvera.ecat.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.EcatActivity
import com.welvera.ecat.R
import com.welvera.ecat.SearchActivity
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType
import com.welvera.ecat.databinding.FragmentHomedocumentsBinding
import com.welvera.ecat.item.CurrentLangItem
import com.welvera.ecat.item.DocumentCategoryItem
import com.welvera.ecat.item.DocumentDownloadedItem
import com.welvera.ecat.item.DocumentHeaderMoreItem
import com.welvera.ecat.item.DocumentItem
import com.welvera.ecat.item.HeaderItem
import com.welvera.ecat.item.NewsCarouselItem
import com.welvera.ecat.item.SweetBroadcastListenerProviderItem
import com.welvera.ecat.item.VideoItem
import com.welvera.ecat.item.VideoMixItem
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.document.db.DocumentDatabase
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.viewmodel.fragment.HomeDocumentsFragmentViewModel
import com.welvera.ecat.viewmodel.item.CurrentLangItemViewModel
import com.welvera.ecat.viewmodel.item.DocumentCategoryItemViewModel
import com.welvera.ecat.viewmodel.item.DocumentDownloadedItemViewModel
import com.welvera.ecat.viewmodel.item.DocumentHeaderMoreItemViewModel
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel
import com.welvera.ecat.viewmodel.item.HeaderItemViewModel
import com.welvera.ecat.viewmodel.item.VideoItemViewModel
import com.welvera.ecat.ws.document.DocumentWebServiceCaller
import com.welvera.ecat.ws.lang.LangWebServiceCaller
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import timber.log.Timber

/**
 * The documents tab: news, downloaded documents, the document categories, the new documents of each
 * category and the current language, under the search entry.
 */
@SweetViewModelBindingFragmentAnnotation(
    viewModelClass = HomeDocumentsFragmentViewModel::class,
    layoutId = R.layout.fragment_homedocuments,
    surviveOnConfigurationChanged = true
)
@AnalyticsTagLoggerAnnotation(screenName = "documents_home")
class HomeDocumentsFragment : EcatBindingFragment<FragmentHomedocumentsBinding>(), SweetBroadcastListenerProvider {

    /** A category (or a header's "more") opens the documents of its type. */
    override fun getBroadcastListener(): SweetBroadcastListener = object : SweetBroadcastListener {
        // Only broadcasts with this action reach onReceive. The sender must also put a
        // ProductDocumentType under DocumentsFragment.DOCUMENT_TYPE_EXTRA.
        override fun getIntentFilter(): IntentFilter = IntentFilter(OPEN_DOCUMENTS_ACTION)

        // Does nothing when the extra is missing or is not a ProductDocumentType, or when the host
        // activity is not an EcatActivity. Otherwise it pushes a DocumentsFragment for that type
        // onto the back stack.
        override fun onReceive(context: Context?, intent: Intent?) {
            (intent?.getSerializableExtra(DocumentsFragment.DOCUMENT_TYPE_EXTRA) as? ProductDocumentType)?.let {
                (activity as? EcatActivity)?.aggregate?.addFragmentToBackstack(DocumentsFragment::class,
                    bundleOf(DocumentsFragment.DOCUMENT_TYPE_EXTRA to it))
            }
        }
    }

    /**
     * A failure anywhere in the build is logged and rethrown as ModelUnavailableException. A
     * failed document download does not count, because refreshDocuments catches its own errors.
     */
    @Throws(ModelUnavailableException::class)
    override suspend fun computeViewModel() {
        super.computeViewModel()
        try {
            val lang = LangWebServiceCaller.getCurrentLang(requireContext())
            // The UI language is sent only when the current language reports multi as true. With a
            // null lang, or multi false or null, the server is asked with null.
            refreshDocuments(if (lang?.multi == true) EcatPreferencesManager.getUILang() else null)

            val items = ArrayList<Group>()
            // The carousel is added only for a non-null, non-empty news list. With no news, the
            // recents section becomes the first group.
            EcatDatabase.getInstance().getAllNews()?.takeIf { it.isNotEmpty() }?.let { items += NewsCarouselItem(it) }

            // Filled from the downloaded documents' LiveData once bound
            val recentsSection = Section()
            // Sits above the categories so that downloaded documents come first. It stays empty
            // until the observer in onBindModel updates it.
            items += recentsSection

            val documentDatabase = DocumentDatabase.getInstance()
            // UNKNOWN is skipped. A type is kept only when the database returns a non-null list
            // with at least one document, and the pair carries that count for the row. For
            // example, A with 4, B with 0 and C with 2 give [(A,4),(C,2)].
            val categories = ProductDocumentType.values().filter { it != ProductDocumentType.UNKNOWN }
                .mapNotNull { type -> documentDatabase.getDocumentsByType(type)?.size?.takeIf { it > 0 }?.let { type to it } }
            if (categories.isNotEmpty()) {
                // This header appears only when at least one category has documents.
                items += HeaderItem(HeaderItemViewModel(R.string.menu_documents, R.color.white))
                // The last argument is true for every category row except the last. With three
                // categories, indexes 0 and 1 pass true and index 2 passes false. Video types get
                // the play icon; all other types get the documents icon.
                categories.forEachIndexed { index, (type, count) ->
                    items += DocumentCategoryItem(DocumentCategoryItemViewModel(type,
                        if (type.isAVideoType) R.drawable.ic_play else R.drawable.ic_tab_documents,
                        ProductDocumentType.getStringResOfType(type), count.toString(), index < categories.size - 1), 1)
                }
            }

            // getNewDocuments receives the current time in milliseconds. groupBy keeps the groups
            // in the order their first document appears, and a null typeId is looked up as -1.
            documentDatabase.getNewDocuments(System.currentTimeMillis()).groupBy { it.typeId }.forEach { (typeId, documents) ->
                val type = ProductDocumentType.getTypeFromId(typeId ?: -1L)
                // Each group opens with a header that carries the group's type and its name
                // resource.
                items += DocumentHeaderMoreItem(DocumentHeaderMoreItemViewModel(type, ProductDocumentType.getStringResOfType(type),
                    R.color.navy, R.drawable.ic_chevron, R.color.navy, R.color.white))
                items += documents.map {
                    // The order of the checks matters. A PDF always becomes a DocumentItem, even
                    // under a video type. Any other document becomes a VideoItem under a video
                    // type and a VideoMixItem under any other type.
                    when {
                        it.isPdf -> DocumentItem(DocumentItemViewModel(it, R.color.black), lifecycleScope)
                        type.isAVideoType -> VideoItem(VideoItemViewModel(it, R.color.black))
                        else -> VideoMixItem(VideoItemViewModel(it, R.color.black))
                    }
                }
            }

            // Always the last row. With no current language, its value text is empty.
            items += CurrentLangItem(CurrentLangItemViewModel(getString(R.string.country_title), lang?.display ?: ""))

            (viewModel as? HomeDocumentsFragmentViewModel)?.apply {
                // This is the same Section object placed in items, so a later update on it changes
                // the bound rows in place.
                this.recentsSection = recentsSection
                this.searchPlaceholderRes = R.string.documents_searchbar_placeholder
                // Clearing first makes a rerun replace the previous list instead of adding to it.
                this.items.clear()
                this.items.addAll(items)
            }
        } catch (e: Exception) {
            Timber.w(e, "Cannot display the home documents")
            throw ModelUnavailableException(e)
        }
    }

    /** Replaces the stored documents with the server's list; without the server the stored ones stay. */
    private fun refreshDocuments(language: String?) {
        try {
            // Falls back to a fixed country code when no documents country is saved.
            val documents = DocumentWebServiceCaller.getDocuments(EcatPreferencesManager.getDocumentsCountry() ?: "F2", language)
            // A null result leaves the table untouched. Any list, even an empty one, replaces
            // every stored document.
            if (documents != null) {
                DocumentDatabase.getInstance().deleteAll()
                DocumentDatabase.getInstance().insertAll(documents)
            }
        } catch (e: Exception) {
            Timber.w(e, "Cannot retrieve the documents")
        }
    }

    override fun onBindModel() {
        super.onBindModel()
        val model = viewModel as? HomeDocumentsFragmentViewModel ?: return

        // A new adapter is made on each bind, tied to the view's lifecycle owner and filled from
        // the model's groups.
        val adapter = EcatGroupAdapter<GroupieViewHolder>(viewLifecycleOwner)
        adapter.addAll(model.items)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The fragment itself receives the click and handles it in onClick.
        requireView().findViewById<View>(R.id.dummySearchOverlay)?.setOnClickListener(this)

        // Observed with viewLifecycleOwner, so observing stops with the view. Each emission
        // rebuilds the recents section: no rows for a null or empty list, otherwise one header
        // plus one row per document. For example, three downloads give four rows.
        DownloadedDocumentsDatabase.getInstance().getDownloadedDocumentsLiveData().observe(viewLifecycleOwner, Observer { documents ->
            model.recentsSection?.update(if (documents.isNullOrEmpty()) emptyList() else
                listOf(HeaderItem(HeaderItemViewModel(R.string.catalogue_header_recents_title, R.color.white))) +
                    documents.map { DocumentDownloadedItem(DocumentDownloadedItemViewModel(it, R.color.black), lifecycleScope) })
        })
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Every click first goes to the superclass. Only the overlay opens the search, in its
        // documents context.
        if (view != null && view.id == R.id.dummySearchOverlay) {
            startActivity(Intent(context, SearchActivity::class.java)
                .putExtra("searchContextExtra", SearchActivity.SearchContext.Documents))
        }
    }

    /**
     * Walks every adapter position, keeps the rows that provide broadcast listeners and
     * unregisters each of them. This happens before the superclass call, so the adapter is read
     * from the current view first.
     */
    override fun onDestroyView() {
        // The document rows listen to download broadcasts until they are let go
        (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? EcatGroupAdapter<*>)?.let { adapter ->
            (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<SweetBroadcastListenerProviderItem>()
                .forEach { it.unregisterReceiver(requireContext()) }
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * The action that getBroadcastListener's filter matches.
         */
        const val OPEN_DOCUMENTS_ACTION = "openDocumentsAction"
    }
}
