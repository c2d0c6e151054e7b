/*
 * Lists the stored documents of one document type as a grid of PDF and video tiles. The type comes
 * from the arguments and falls back to UNKNOWN. computeViewModel loads the matching documents from
 * DocumentDatabase and turns each one into a document or video grid item. onBindModel then puts
 * those items into a group adapter whose span size lookup drives a GridLayoutManager. The column
 * count comes from one of two integer resources, chosen by whether the type is a video type, and
 * both methods pick it the same way so that the items and the grid agree.
 */
package com.welvera.ecat.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.R
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType
import com.welvera.ecat.databinding.FragmentRecyclerviewBinding
import com.welvera.ecat.item.DocumentGridtItem
import com.welvera.ecat.item.VideoGridItem
import com.welvera.ecat.room.document.db.DocumentDatabase
import com.welvera.ecat.viewmodel.fragment.RecyclerFragmentViewModel
import com.welvera.ecat.viewmodel.item.DocumentItemViewModel
import com.welvera.ecat.viewmodel.item.VideoItemViewModel
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import timber.log.Timber

@SweetViewModelBindingFragmentAnnotation(layoutId = R.layout.fragment_recyclerview_toolbar, viewModelClass = RecyclerFragmentViewModel::class, surviveOnConfigurationChanged = false)
@AnalyticsTagLoggerAnnotation(screenName = "documents_category")
class DocumentsFragment : EcatBindingFragment<FragmentRecyclerviewBinding>() {

    companion object {
        const val DOCUMENT_TYPE_EXTRA = "documentTypeExtra"
    }

    private val productDocumentType by lazy {
        // Missing or mistyped arguments give UNKNOWN rather than null, so the title and the
        // database lookup always get a type.
        arguments?.getSerializable(DOCUMENT_TYPE_EXTRA) as? ProductDocumentType ?: ProductDocumentType.UNKNOWN
    }

    override fun getToolbarTitle(): String {
        return getString(ProductDocumentType.getStringResOfType(productDocumentType))
    }

    override suspend fun computeViewModel(){
        super.computeViewModel()

        try {

            // A null result throws, and the catch below wraps it again; an empty list passes
            // through and shows an empty grid.
            val productDocuments = DocumentDatabase.getInstance().getDocumentsByType(productDocumentType) ?: throw ModelUnavailableException("Cannot retrieve the documents for the current category")

            // The span count given to each item here is chosen the same way as in onBindModel; for
            // example, a video type reads videos_recycler_span in both places.
            val spanCount = if (!productDocumentType.isAVideoType) {
                resources.getInteger(R.integer.documents_recycler_span)
            } else {
                resources.getInteger(R.integer.videos_recycler_span)
            }

            val mutableList = mutableListOf<Group>()
            mutableList.addAll(ArrayList(productDocuments.map {
                // Only PDFs become document items, which also receive the lifecycle scope; every
                // other document becomes a video item.
                if (it.isPdf) {
                    DocumentGridtItem(DocumentItemViewModel(it, R.color.black), spanCount, lifecycleScope)
                } else {
                    VideoGridItem(VideoItemViewModel(it, R.color.black), spanCount)
                }
            }))

            (viewModel as? RecyclerFragmentViewModel)?.apply {
                // Clearing first keeps a recomputation from adding a second copy of the items.
                this.items.clear()
                items.addAll(mutableList)
                this.backgroundColor = R.color.white_two
            }
        } catch (e: Exception) {
            Timber.w(e, "Cannot retrieve the documents")
            throw ModelUnavailableException(e)
        }
    }

    override fun onBindModel() {
        super.onBindModel()

        val documentsSpanCount = if (!productDocumentType.isAVideoType) {
            resources.getInteger(R.integer.documents_recycler_span)
        } else {
            resources.getInteger(R.integer.videos_recycler_span)
        }

        // These lines only write resource values to the debug log; they do not affect the layout.
        Timber.d("documentsSpanCount2 : '${getString(R.string.ecat_country_letters)}'")
        Timber.d("documentsSpanCount3 : '${resources.getString(R.string.ecat_country_letters)}'")
        Timber.d("documentsSpanCount4 : '${activity?.resources?.getInteger(R.integer.documents_recycler_span)}'")
        Timber.d("documentsSpanCount : '$documentsSpanCount'")

        val adapter = EcatGroupAdapter<com.xwray.groupie.GroupieViewHolder>(viewLifecycleOwner)
        adapter.setHasStableIds(true)
        val items = (viewModel as? RecyclerFragmentViewModel)?.items ?: mutableListOf()
        adapter.addAll(items)
        // Set before the layout manager is built, because the grid takes both its column count and
        // its span size lookup from the adapter; for example, a resource value of 3 gives a
        // three-column grid.
        adapter.spanCount = documentsSpanCount

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.setHasFixedSize(true)
            val layoutManager = GridLayoutManager(it.context, adapter.spanCount)
            layoutManager.spanSizeLookup = adapter.spanSizeLookup
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }
}
