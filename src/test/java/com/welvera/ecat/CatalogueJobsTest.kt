/*
 * Walks the main screen's catalogue from the home through a category and its products to one
 * product page and back, after a first start driven by catalogueHome. On that page it checks the
 * photo zoom, the information block and the feature list. It then checks that items still reach
 * their screens after the activity is recreated. The top-level helpers are internal: catalogueHome
 * keeps the MainActivity controller in mainController so tests can call recreate, and shown,
 * items, itemView and click all read the fragment in the container and its recycler list.
 */
package com.welvera.ecat

import android.Manifest
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.welvera.ecat.item.DatabaseUpdateItem
import com.welvera.ecat.item.ProductCarouselItem
import com.welvera.ecat.item.ProductFeatureButtonItem
import com.welvera.ecat.item.ProductFeatureItem
import com.welvera.ecat.item.ProductInformationItem
import org.junit.Assert.assertFalse
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvera.ecat.fragment.CategoriesFragment
import com.welvera.ecat.fragment.HomeCatalogueFragment
import com.welvera.ecat.fragment.HomeDocumentsFragment
import com.welvera.ecat.fragment.ProductFragment
import com.welvera.ecat.fragment.ProductsFragment
import com.welvera.ecat.item.MainProductCategoryItem
import com.welvera.ecat.item.ProductCategoryItem
import com.welvera.ecat.item.ProductItem
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.ecat.db.RecentProductsDatabase
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.Executors

/** Job 2 through the main screen, after a first start as FirstStartTest makes it (one start per JVM: one test). */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // The stub server's URL is set as the ecat.server system property before the test
            // starts the app.
            System.setProperty("ecat.server", StubServer.start().baseUrl())
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
    }

    @Test
    fun theCatalogueIsBrowsedToAProductAndBackAsTheTutorialRules() {
        val main = catalogueHome()
        waitFor { EcatApplication.zipIsoFileInfo.value } // the worker's answer: the server's database is the one installed
        // Twenty rounds of advancing the main looper by 100 ms and sleeping 100 ms, about 2 s in
        // all, give background work time to post an update item before its absence is asserted.
        repeat(20) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertFalse(items(main).any { it is DatabaseUpdateItem }) // so no update is offered
        click(main, MainProductCategoryItem::class.java)
        val categories = waitFor { shown(main) as? CategoriesFragment }
        click(main, ProductCategoryItem::class.java)
        waitFor { shown(main) as? ProductsFragment }
        click(main, ProductItem::class.java) // WV1002: a photo, 11 features
        waitFor { shown(main) as? ProductFragment }
        // A single-thread executor reads the recent products off the main thread; the read is
        // repeated until it returns something.
        waitFor { Executors.newSingleThreadExecutor().submit<List<*>> { RecentProductsDatabase.getInstance().getRecentProducts() }
            .get().takeIf { it.isNotEmpty() } } // recorded as recent

        // the photo opens the zoom
        waitFor { itemView(main, ProductCarouselItem::class.java) }.findViewById<ViewPager>(R.id.viewPager)!!
            .findViewById<View>(R.id.imageContainer)!!.performClick()
        // The click only starts an intent. Building ProductPhotosActivity from that intent runs
        // the zoom, whose pager must hold one photo.
        val zoom = Robolectric.buildActivity(ProductPhotosActivity::class.java, nextStarted(ProductPhotosActivity::class.java)).setup()
        waitFor { zoom.get().findViewById<ViewPager>(R.id.viewPager)?.adapter?.takeIf { it.count == 1 } }
        zoom.get().findViewById<View>(R.id.close)!!.performClick()
        assertTrue(zoom.get().isFinishing)
        // Close has already finished the zoom; its lifecycle is then taken down through pause,
        // stop and destroy.
        zoom.pause().stop().destroy()

        // the information as the market rule has it: price with its currency, group, E-number; no status for a current product
        val info = waitFor { itemView(main, ProductInformationItem::class.java) }
        // The price text is the second child of the price group. Checking only its start and end
        // allows any spacing before the currency sign.
        val price = (info.findViewById<ViewGroup>(R.id.price)!!.getChildAt(1) as TextView).text.toString()
        assertTrue(price, price.startsWith("24,90") && price.endsWith("€"))
        assertTrue(info.findViewById<View>(R.id.priceGroup)!!.isShown && info.findViewById<View>(R.id.enumber)!!.isShown)
        assertFalse(info.findViewById<View>(R.id.productStatus)!!.isShown)
        info.findViewById<View>(R.id.addToProject)!!.performClick()
        // The add-to-project button must lead to ProjectSelectionActivity.
        nextStarted(ProjectSelectionActivity::class.java)

        // 10 features, see all shows the 11th, see less hides it
        assertEquals(10, items(main).count { it is ProductFeatureItem })
        // Each pass taps the feature button: the first shows 11 features and relabels the button
        // See less, the second goes back to 10 and See all.
        for ((label, count) in listOf("See less" to 11, "See all" to 10)) {
            click(main, ProductFeatureButtonItem::class.java)
            waitFor { itemView(main, ProductFeatureButtonItem::class.java)?.takeIf { (it as TextView).text == label } }
            assertEquals(count, items(main).count { it is ProductFeatureItem })
        }

        main.onBackPressed() // the product, then the products
        main.onBackPressed()
        waitFor { shown(main) as? CategoriesFragment }
        main.onBackPressed() // held by the back tutorial the first time
        // categories is the instance found earlier; that same instance still being shown proves
        // the back press was held.
        waitFor { shown(main).takeIf { it === categories } }

        // after a rotation, the categories', the product's and the home's items still reach their screen
        var rotated = mainController.recreate().get()
        click(rotated, ProductCategoryItem::class.java)
        waitFor { shown(rotated) as? ProductsFragment }
        click(rotated, ProductItem::class.java)
        waitFor { itemView(rotated, ProductFeatureButtonItem::class.java) }
        rotated = mainController.recreate().get()
        click(rotated, ProductFeatureButtonItem::class.java)
        waitFor { itemView(rotated, ProductFeatureButtonItem::class.java)?.takeIf { (it as TextView).text == "See less" } }
        // Switching to documents and back to the catalogue checks that the home's category items
        // appear again after a recreation.
        rotated.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!.selectedItemId = R.id.documents
        waitFor { shown(rotated) as? HomeDocumentsFragment }
        rotated.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!.selectedItemId = R.id.catalogue
        waitFor { itemView(rotated, MainProductCategoryItem::class.java) }
        rotated = mainController.recreate().get()
        click(rotated, MainProductCategoryItem::class.java)
        waitFor { shown(rotated) as? CategoriesFragment }
    }
}

/**
 * Set by catalogueHome; tests recreate MainActivity through it.
 */
internal lateinit var mainController: ActivityController<MainActivity>

internal fun catalogueHome(): MainActivity {
    EcatPreferencesManager.clear()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    // The splash screen must start the database download screen. Its download button is tapped
    // once it is shown with a listener, and MainActivity is then built from the next started
    // intent.
    Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
    val ask = Robolectric.buildActivity(DownloadDatabaseActivity::class.java, nextStarted(DownloadDatabaseActivity::class.java)).setup()
    waitFor { ask.get().findViewById<View>(R.id.download)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
    mainController = Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup()
    val main = mainController.get()
    ask.pause().stop().destroy() // finished, it ends as on the device (its download receiver with it)
    waitFor { shown(main) as? HomeDocumentsFragment }
    // The main screen opens on documents. The catalogue tab is selected and its fragment awaited
    // before returning.
    main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!.selectedItemId = R.id.catalogue
    waitFor { shown(main) as? HomeCatalogueFragment }
    return main
}

internal fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout)

/** The items of the shown fragment's list. */
internal fun items(main: MainActivity): List<Item<*>> {
    // Returns an empty list when there is no fragment, view, list or GroupAdapter, so callers can
    // keep asking.
    val adapter = shown(main)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? GroupAdapter<*> ?: return emptyList()
    return (0 until adapter.itemCount).map { adapter.getItem(it) }
}

/** The view of the first item of [type] in the shown fragment's list, scrolled to (once its [part] is shown). */
internal fun itemView(main: MainActivity, type: Class<out Item<*>>, part: Int = View.NO_ID): View? {
    val list = shown(main)?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
    val position = items(main).indexOfFirst { type.isInstance(it) }.takeIf { it >= 0 } ?: return null
    // When the item's holder is not bound, the list is scrolled to it and null is returned, so a
    // later call can find it laid out.
    val child = list.findViewHolderForAdapterPosition(position)?.itemView ?: return null.also { list.scrollToPosition(position) }
    // When part is given, the row counts only once that child is shown.
    return child.takeIf { part == View.NO_ID || child.findViewById<View>(part)?.isShown == true }
}

internal fun click(main: MainActivity, type: Class<out Item<*>>, part: Int = View.NO_ID) {
    // Clicks the whole row view once itemView returns it.
    waitFor { itemView(main, type, part) }.performClick()
}
