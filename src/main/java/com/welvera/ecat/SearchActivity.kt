/*
 * Shows either catalog or document search: it reads a SearchContext from the intent and puts the
 * matching fragment into the container, passing the context along. A broadcast listener finishes
 * the activity when closeActivityAction is received.
 */
package com.welvera.ecat

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.os.bundleOf
import com.welvera.ecat.app.EcatActivityAggregate
import com.welvera.ecat.fragment.SearchCatalogFragment
import com.welvera.ecat.fragment.SearchDocumentsFragment
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider

/**
 * Activity that holds [SearchCatalogFragment] or [SearchDocumentsFragment], depending on the search context.
 */
@SweetActivityAnnotation(
    contentViewId = R.layout.activity_base_no_toolbar,
    fragmentClass = SearchCatalogFragment::class,
    fragmentPlaceholderId = R.id.fragment_container_layout
)
class SearchActivity : EcatActivity(), SweetBroadcastListenerProvider {

    /**
     * Read only once, on first use in onCreate; the cast throws if "searchContextExtra" is missing
     * or holds another type.
     */
    private val searchContext by lazy {
        intent.getSerializableExtra("searchContextExtra") as SearchContext
    }

    enum class SearchContext {
        Catalog,
        Documents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment receives the same context under the same key.
        val bundle = bundleOf("searchContextExtra" to searchContext)
        // Catalog is the only value that selects SearchCatalogFragment; Documents replaces the
        // annotation's default with SearchDocumentsFragment.
        if (searchContext == SearchContext.Catalog) {
            getAggregate<EcatActivityAggregate>()?.replaceFragment(
                SearchCatalogFragment::class,
                extra = bundle
            )
        } else {
            getAggregate<EcatActivityAggregate>()?.replaceFragment(
                SearchDocumentsFragment::class,
                extra = bundle
            )
        }
    }

    /**
     * Broadcast listener that finishes the activity on the closeActivityAction broadcast.
     */
    override fun getBroadcastListener(): SweetBroadcastListener {
        // A new listener object is built on each call; its filter admits only closeActivityAction,
        // and onReceive checks the action again before calling finish.
        return object : SweetBroadcastListener {
            override fun getIntentFilter(): IntentFilter {
                return IntentFilter().apply { addAction("closeActivityAction") }
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "closeActivityAction") {
                    finish()
                }
            }
        }
    }
}
