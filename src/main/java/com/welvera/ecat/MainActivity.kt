/*
 * Hosts a bottom navigation bar that swaps three home screens in one fragment container. It also
 * shows overlays for database installation progress, a consent dialog and a catalogue tutorial.
 * onRetrieveModel loads the market rule and starts a network refresh of projects; onBindModel then
 * uses that rule to hide menu items and pick the starting tab, so the rule must be loaded before
 * binding. Tab selection flows through onNavigationItemSelected into openFragment, which clears
 * the back stack before showing the new screen. The selected tab id is saved in the instance state
 * and restored in onCreate, and a broadcast of the tutorial action shows the tutorial overlay.
 */
package com.welvera.ecat

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.perf.FirebasePerformance
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.app.ChromeCustomTabsWrapper
import com.welvera.ecat.app.GDPRWrapper
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.databases.DatabaseFacade
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.fragment.HomeCatalogueFragment
import com.welvera.ecat.fragment.HomeDocumentsFragment
import com.welvera.ecat.fragment.HomeProjectsFragment
import com.welvera.ecat.fragment.TutosFragment
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.ws.NetworkManager
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.content.SweetBroadcastListener
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.fragment.app.SweetFragment

import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KClass

import kotlinx.android.synthetic.main.activity_main.*

import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import timber.log.Timber

/**
 * The placeholder id given here is the same container that onCreate and openFragment query with
 * findFragmentById, so these must stay in step.
 */
@SweetActivityAnnotation(
    contentViewId = R.layout.activity_main,
    fragmentPlaceholderId = R.id.fragment_container_layout
)
class MainActivity : EcatActivity(), BottomNavigationView.OnNavigationItemSelectedListener, SweetBroadcastListenerProvider {

    companion object {
        /**
         * The only action in the broadcast filter; receiving it shows the catalogue navigation
         * tutorial.
         */
        const val DISPLAY_BACK_TUTORIAL_ACTION = "displayBackTutorialAction"

        /**
         * Bundle key for the selected bottom navigation item id, written in onSaveInstanceState
         * and read back in onCreate.
         */
        const val CURRENT_BOTTOM_NAVIGATION_VIEW_ITEM_ID = "currentBottomNavigationViewItemId"

        const val DATABASE_UPDATE_PERFORMANCE_TRACE_NAME = "database_update"

        /**
         * Fallback tab used when a saved bundle lacks a selection, or when the bar is absent while
         * saving.
         */
        val DEFAULT_HOME_ITEM = R.id.documents
    }

    /**
     * Created once on first use, so displayInstallingDatabaseLayout and
     * hideInstallingDatabaseLayout start and stop the same trace object.
     */
    private val databaseUpdatePerformanceTrace by lazy {
        FirebasePerformance.getInstance().newTrace(DATABASE_UPDATE_PERFORMANCE_TRACE_NAME)
    }

    /**
     * Stays null until onRetrieveModel assigns it; while null, onBindModel leaves every menu item
     * visible and does not choose a tab.
     */
    var marketRule: MarketRule? = null

    /**
     * Kept as a field so openFragment can hide a tutorial still on screen when the user switches
     * tabs.
     */
    var fancyShowCaseView: FancyShowCaseView? = null

    /**
     * True only when the fragment manager already holds a restored fragment in the container;
     * onBindModel then keeps the restored tab instead of forcing a default.
     */
    private var restoredFromState = false

    /**
     * Each call builds a new listener whose filter holds the single tutorial action; any other
     * action reaching onReceive is ignored.
     */
    override fun getBroadcastListener(): SweetBroadcastListener {
        return object : SweetBroadcastListener {
            override fun getIntentFilter(): IntentFilter {
                val intentFilter = IntentFilter()
                intentFilter.addAction(DISPLAY_BACK_TUTORIAL_ACTION)
                return intentFilter
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == DISPLAY_BACK_TUTORIAL_ACTION) {
                    displayCatalogNavigationTutorial()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only runs on recreation; on a first launch the tab choice is left to onBindModel.
        savedInstanceState?.let { bundle ->
            restoredFromState = supportFragmentManager.findFragmentById(R.id.fragment_container_layout) != null
            if (bundle.containsKey(CURRENT_BOTTOM_NAVIGATION_VIEW_ITEM_ID)) {
                // A saved id wins; a bundle without the key falls back to the default tab.
                bottomNavigationBar?.selectedItemId = bundle.getInt(CURRENT_BOTTOM_NAVIGATION_VIEW_ITEM_ID)
            } else {
                bottomNavigationBar?.selectedItemId = DEFAULT_HOME_ITEM
            }
        }
    }

    /**
     * The market rule is read directly, while the project refresh is a chain of callbacks: fetch
     * the host, download projects from it, and refresh the project view model only if the download
     * returns a non-null list. A null list stops the chain, and the final callback ignores its
     * result.
     */
    override suspend fun onRetrieveModel() {
        super.onRetrieveModel()

        marketRule = EcatDatabase.getInstance().getMarketRule()

        DatabaseFacade.getInstance(this).getMarketRuleHost(object : DatabaseFacade.DatabaseCallback<String?> {
            override fun databaseCallback(host: String?) {
                NetworkManager.getProjects(this@MainActivity, host, object : NetworkManager.NetworkCallback<List<DBProject>?> {
                    override fun networkCallback(projects: List<DBProject>?) {
                        if (projects != null) {
                            DatabaseFacade.getInstance(this@MainActivity)
                                .refreshProjectViewModel(object : DatabaseFacade.DatabaseCallback<Void?> {
                                    override fun databaseCallback(void: Void?) {
                                    }
                                })
                        }
                    }
                })
            }
        })
    }

    override fun onBindModel() {
        super.onBindModel()

        bottomNavigationBar?.setOnNavigationItemSelectedListener(this)

        // With the documents section off, the second menu item is hidden and catalogue is selected
        // on a fresh start or when the restored tab was documents. For example, a restore on
        // documents moves to catalogue, while a restore on projects stays there. With the section
        // on, documents is selected only on a fresh start.
        marketRule?.let { marketRule ->
            if (!marketRule.isDocumentsSectionActive()) {
                bottomNavigationBar?.menu?.getItem(1)?.isVisible = false
                if (!restoredFromState || bottomNavigationBar?.selectedItemId == R.id.documents) {
                    bottomNavigationBar?.selectedItemId = R.id.catalogue
                }
            } else if (!restoredFromState) {
                bottomNavigationBar?.selectedItemId = R.id.documents
            }

            // The third menu item is hidden whenever isMyWelveraUsed returns false.
            if (!marketRule.isMyWelveraUsed()) {
                bottomNavigationBar?.menu?.getItem(2)?.isVisible = false
            }
        }

        // Shown on every bind until one of the dialog's two choice buttons records that it was
        // displayed.
        if (!EcatPreferencesManager.isGDPRAlreadyDisplayed()) {
            displayGDPRAlertDialog()
        }

        // The loading view is hidden whether or not a market rule was found.
        loading?.isVisible = false
    }

    private fun displayGDPRAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.gdpr_title)
        builder.setMessage(R.string.gdpr_text)
        // Accept and decline both mark the dialog as displayed so it is not shown again; they
        // differ in whether personal data collection is enabled and in the analytics label sent.
        builder.setPositiveButton(R.string.gdpr_accept, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, i: Int) {
                EcatPreferencesManager.setGDPRAlreadyDisplayed()
                AnalyticsWrapper.getInstance().selectContentButton(this@MainActivity, "gdpr", null, "accept")
                GDPRWrapper.setPersonalDataCollectionEnabled(this@MainActivity)
            }
        })
        builder.setNegativeButton(R.string.gdpr_decline, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, i: Int) {
                EcatPreferencesManager.setGDPRAlreadyDisplayed()
                GDPRWrapper.setPersonalDataCollectionDisabled(this@MainActivity)
                AnalyticsWrapper.getInstance().selectContentButton(this@MainActivity, "gdpr", null, "refuse")
            }
        })
        builder.setNeutralButton(R.string.gdpr_learnmore, null)
        // Not cancelable, so back presses and outside touches cannot close it without a choice.
        builder.setCancelable(false)

        // The neutral button's listener is replaced after show because a listener set directly on
        // the button does not dismiss the dialog, so the user can open the link and still make a
        // choice afterwards.
        builder.show()
            .getButton(AlertDialog.BUTTON_NEUTRAL)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    AnalyticsWrapper.getInstance().selectContentButton(this@MainActivity, "gdpr", null, "more")
                    ChromeCustomTabsWrapper.getInstance(this@MainActivity).launchUrl(this@MainActivity, getString(R.string.gdpr_link))
                }
            })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to the default tab when the bar is missing, so the key is always written.
        outState.putInt(CURRENT_BOTTOM_NAVIGATION_VIEW_ITEM_ID, bottomNavigationBar?.selectedItemId ?: DEFAULT_HOME_ITEM)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false for any other id leaves the bar's selection unchanged.
        return when (item.itemId) {
            R.id.documents -> {
                openFragment(HomeDocumentsFragment::class)
                true
            }
            R.id.catalogue -> {
                openFragment(HomeCatalogueFragment::class)
                true
            }
            R.id.projects -> {
                openFragment(HomeProjectsFragment::class)
                true
            }
            else -> false
        }
    }

    private fun openFragment(fragmentClass: KClass<out Fragment>) {
        // A visible tutorial overlay is hidden first so it does not cover the new screen.
        if (fancyShowCaseView?.visibility == View.VISIBLE) {
            fancyShowCaseView?.hide()
        }

        var currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_layout)
        val currentFragmentClass = currentFragment?.javaClass?.kotlin

        // Nothing happens when the requested class is already shown, or when the current screen is
        // TutosFragment and projects is requested; for example, selecting projects while
        // TutosFragment is displayed keeps TutosFragment in place.
        if (currentFragmentClass != fragmentClass && (!(currentFragment is TutosFragment) || fragmentClass != HomeProjectsFragment::class)) {
            val fm = supportFragmentManager

            // Popping the oldest entry inclusively removes every back stack entry, so each tab
            // starts from an empty stack.
            if (fm.backStackEntryCount > 0) {
                val entry = fm.getBackStackEntryAt(0)
                fm.popBackStack(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // SweetFragment subclasses are handed to the aggregate; any other fragment class is
            // built here by reflection.
            if (SweetFragment::class.java.isAssignableFrom(fragmentClass.java)) {
                aggregate?.addFragmentToBackstack(fragmentClass as KClass<out SweetFragment<*>>)
            } else {
                try {
                    // Needs a public no-argument constructor; if instantiation throws, the error
                    // is logged and the current screen stays.
                    currentFragment = fragmentClass.java.newInstance()
                    val fragmentTransaction = fm.beginTransaction().replace(R.id.fragment_container_layout, currentFragment, null)
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // Lets the commit go through after the state has been saved instead of
                    // throwing.
                    fragmentTransaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    Timber.e(e, "Unable to instanciate the openedFragment '${fragmentClass.simpleName}'")
                }
            }
        }
    }

    /**
     * Changing the selection goes through the navigation listener once onBindModel has registered
     * it, which opens the documents screen.
     */
    fun openDocumentHome() {
        bottomNavigationBar?.selectedItemId = R.id.documents
    }

    fun displayInstallingDatabaseLayout() {
        // Starts the shared trace; hideInstallingDatabaseLayout stops it, so the two calls are
        // meant to come in pairs.
        databaseUpdatePerformanceTrace.start()

        installingIcon?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
        installingDatabaseContainer?.isVisible = true
    }

    fun hideInstallingDatabaseLayout() {
        databaseUpdatePerformanceTrace.stop()

        installingDatabaseContainer?.isVisible = false
        // Clearing the animation stops the rotation started by displayInstallingDatabaseLayout.
        installingIcon?.clearAnimation()
    }

    private fun displayCatalogNavigationTutorial() {
        // The target is the first view with id icon under the bar's first child; when it is
        // missing, the widths and heights below fall back to 0.
        val catalogueNavigationTutorialView = bottomNavigationBar?.getChildAt(0)?.findViewById<View>(R.id.icon)

        // Listener called when the close image is clicked in the Custom Fancy case view
        val fancyShowCaseViewAtomicReference = AtomicReference<FancyShowCaseView>()
        // The reference is filled only after the overlay is built, near the end of this method;
        // the listener reads it on a click, which can only happen once the overlay is shown.
        val closeFancyShowCaseViewListener = View.OnClickListener {
            fancyShowCaseViewAtomicReference.get().hide()
        }
        // Position of the focused menu icon, used for the focus circle and the arrow
        val location = IntArray(2)
        // Fills location with the icon's top-left corner in window coordinates: index 0 is x and
        // index 1 is y.
        catalogueNavigationTutorialView?.getLocationInWindow(location)
        // Example with the icon at (100, 1800) and 48 by 48 pixels: the focus circle is centred at
        // (124, 1824) with radius 96, and the arrow's x becomes 100 + 48 = 148. Touching the
        // overlay does not close it, but the focused icon still receives touches.
        fancyShowCaseView = FancyShowCaseView.Builder(this@MainActivity)
            .customView(R.layout.fancy_show_case_view, object : OnViewInflateListener {
                override fun onViewInflated(view: View) {
                    // Intercept the Close button of the fancy case view to remove it :)
                    view.findViewById<ImageView>(R.id.close)!!.setOnClickListener(closeFancyShowCaseViewListener)


                    // Place the arrow just after the focused menu icon
                    val arrow = view.findViewById<ImageView>(R.id.arrow)!!
                    arrow.x = location[0].toFloat() + (catalogueNavigationTutorialView?.width?.toFloat() ?: 0.0f)
                }
            })
            .focusCircleAtPosition(
                location[0] + (catalogueNavigationTutorialView?.width ?: 0) / 2,
                location[1] + (catalogueNavigationTutorialView?.height ?: 0) / 2,
                (catalogueNavigationTutorialView?.width ?: 0) * 2
            )
            .title("Focus on View")
            .disableFocusAnimation()
            .closeOnTouch(false)
            .enableTouchOnFocusedView(true)
            .backgroundColor(ContextCompat.getColor(this@MainActivity, R.color.ceruleanTwo))
            .dismissListener(object : DismissListener {
                // Dismissing records that the catalogue tutorial was seen; skipping records
                // nothing.
                override fun onDismiss(id: String?) {
                    // The user has seen the catalogue navigation tutorial
                    EcatPreferencesManager.setCatalogueTutorialAlreadyDisplayed()
                }

                override fun onSkipped(id: String?) {}
            }).build()

        // Filling the reference before show lets the close button's listener reach this overlay.
        fancyShowCaseViewAtomicReference.set(fancyShowCaseView)
        fancyShowCaseView?.show()

    }

}
