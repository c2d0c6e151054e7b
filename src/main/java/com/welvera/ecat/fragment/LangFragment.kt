/*
 * Lets the user pick another language from a list, then wipes local data and restarts the app in
 * that language. computeViewModel loads every language except the current one into the view
 * model's items, and onBindModel shows them in a RecyclerView. A selection arrives as a
 * LANG_SELECTION_ACTION broadcast, which moves the check mark and stores selectedLang in the view
 * model. The OK menu action reads that selection and, after confirmation, calls
 * updateLangAndRestart, which shows a progress dialog and runs LangRestartRunnable on a new
 * thread.
 */
package com.welvera.ecat.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.R
import com.welvera.ecat.adapter.EcatGroupAdapter
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.bo.Lang
import com.welvera.ecat.databinding.FragmentRecyclerviewBinding
import com.welvera.ecat.item.LangItem
import com.welvera.ecat.viewmodel.fragment.LangFragmentViewModel
import com.welvera.ecat.viewmodel.item.LangItemViewModel
import com.welvera.ecat.ws.lang.LangWebServiceCaller
import com.meltevik.sweetpotato.annotation.SweetViewModelBindingFragmentAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import com.xwray.groupie.Group
import timber.log.Timber

/**
 * The view model is kept across configuration changes, so selectedLang and the loaded items are
 * not lost on rotation.
 */
@SweetViewModelBindingFragmentAnnotation(
    fragmentTitleId = R.string.country_title,
    viewModelClass = LangFragmentViewModel::class,
    layoutId = R.layout.fragment_recyclerview,
    surviveOnConfigurationChanged = true
)
@AnalyticsTagLoggerAnnotation(screenName = "lang_selection")
class LangFragment : EcatBindingFragment<FragmentRecyclerviewBinding>(),
    SweetBroadcastListenerProvider {

    /**
     * Each call builds a new listener object; it reads the fragment's view model at receive time,
     * not at creation.
     */
    override fun getBroadcastListener(): SweetBroadcastListener
        = object : SweetBroadcastListener {

            override fun getIntentFilter(): IntentFilter =
                IntentFilter(LANG_SELECTION_ACTION)

            override fun onReceive(context: Context?, intent: Intent?) {
                // The action is checked again here even though the filter only matches
                // LANG_SELECTION_ACTION.
                if (intent != null && intent.action == LANG_SELECTION_ACTION) {
                    // A missing extra, or one that is not a Lang, makes the safe cast yield null
                    // and the broadcast is ignored.
                    val lang = intent.getSerializableExtra(LANG_SELECTION_EXTRA) as? Lang
                    if (lang != null) {
                        // Shows the check mark on the first matching item and hides it on the others
                        (viewModel as? LangFragmentViewModel)?.let {
                            // Items are matched by lang.id, so only the id has to agree. postValue
                            // lets LiveData deliver the change on the main thread whatever thread
                            // the receiver runs on.
                            it.items?.firstOrNull { item -> item is LangItem && item.model.lang.id == lang.id }
                                ?.let { item ->
                                    (item as LangItem).model.checkVisibility.postValue(
                                        View.VISIBLE
                                    )
                                }
                            // Every other LangItem is hidden, so at most one check mark stays
                            // visible after each broadcast.
                            it.items?.filter { item -> item is LangItem && item.model.lang.id != lang.id }
                                ?.forEach { item ->
                                    (item as LangItem).model.checkVisibility.postValue(
                                        View.INVISIBLE
                                    )
                                }
                        }

                        (viewModel as? LangFragmentViewModel)?.selectedLang = lang
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called and the OK action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing drops items added by the superclass or the activity, so the OK action is the
        // only entry.
        menu.clear()
        // The item uses Menu.NONE for group, id and order, so the click listener, not an id
        // lookup, is what handles it.
        menu.add(
            Menu.NONE,
            Menu.NONE,
            Menu.NONE,
            android.R.string.ok
        )?.setOnMenuItemClickListener(LangMenuItemClickListener(this))
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    @Throws(ModelUnavailableException::class)
    override suspend fun computeViewModel() {
        // Any exception below is logged and rethrown as ModelUnavailableException, so the caller
        // sees one failure type.
        super.computeViewModel()
        try {
            val items = mutableListOf<Group>()
            val langList = LangWebServiceCaller.getAllLangs(requireContext())
            val currentLang = LangWebServiceCaller.getCurrentLang(requireContext())
            // When the list is null, items stays empty and the view model's list is still cleared,
            // giving an empty screen.
            if (langList != null) {
                langList.toMutableList()
                    .apply {
                        // Removing the current language relies on Lang equality; it stops the user
                        // from reselecting the language already in use.
                        remove(currentLang)
                        items.addAll(map {
                            LangItem(
                                model = LangItemViewModel(it, false)
                            )
                        })
                    }
            }
            (viewModel as? LangFragmentViewModel)?.let {
                // The list is replaced in place rather than reassigned, so the same instance is
                // the one onBindModel reads.
                it.items.clear()
                it.items.addAll(items)
                it.backgroundColor = R.color.white
            }
        } catch (e: Exception) {
            Timber.w(e, "Cannot retrieve the lang")
            throw ModelUnavailableException(e)
        }
    }

    override fun onBindModel() {
        super.onBindModel()
        EcatGroupAdapter<com.xwray.groupie.GroupieViewHolder>(viewLifecycleOwner).apply {
            // Stable ids must be set before the adapter is attached to the RecyclerView.
            setHasStableIds(true)
            // If the view model is not a LangFragmentViewModel, the adapter starts with an empty
            // list.
            addAll((viewModel as? LangFragmentViewModel)?.items ?: mutableListOf())
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                // This adds a vertical divider between rows, matching the LinearLayoutManager's
                // default vertical orientation.
                it.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
                    )
                )
                it.adapter = this
            }
        }
    }

    /**
     * Called from the confirmation dialog's positive button, so it runs on the main thread.
     */
    fun updateLangAndRestart(selectedLang: Lang?) {
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setView(R.layout.dialog_progress_bar)
                // The progress dialog cannot be dismissed; it stays up until the process restarts.
                setCancelable(false)
                show()
            }
        }

        // The Handler binds to the calling thread's Looper, so RebirthRunnable later runs on the
        // main thread even though the cleanup runs on the new thread.
        val h = Handler()
        val r = LangRestartRunnable(this, selectedLang, h)
        val t = Thread(r)
        t.start()
    }

    companion object {
        /**
         * The same action string is used both to build the intent filter and to check incoming
         * intents.
         */
        const val LANG_SELECTION_ACTION = "langSelectionAction"
        const val LANG_SELECTION_EXTRA = "langSelectionExtra"
    }
}
