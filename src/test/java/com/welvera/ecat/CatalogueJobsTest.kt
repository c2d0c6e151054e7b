package com.welvera.ecat

import android.Manifest
import android.os.Looper.getMainLooper
import android.view.View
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
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
            System.setProperty("ecat.server", StubServer.start().baseUrl())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
    }

    @Test
    fun theCatalogueIsBrowsedToAProductAndBackAsTheTutorialRules() {
        val main = catalogueHome()
        click(main, MainProductCategoryItem::class.java)
        val categories = waitFor { shown(main) as? CategoriesFragment }
        click(main, ProductCategoryItem::class.java)
        waitFor { shown(main) as? ProductsFragment }
        click(main, ProductItem::class.java)
        waitFor { shown(main) as? ProductFragment }
        waitFor { Executors.newSingleThreadExecutor().submit<List<*>> { RecentProductsDatabase.getInstance().getRecentProducts() }
            .get().takeIf { it.isNotEmpty() } } // recorded as recent

        main.onBackPressed() // the product, then the products
        main.onBackPressed()
        waitFor { shown(main) as? CategoriesFragment }
        main.onBackPressed() // held by the back tutorial the first time
        waitFor { shown(main).takeIf { it === categories } }
    }

    private fun catalogueHome(): MainActivity {
        EcatPreferencesManager.clear()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val ask = Robolectric.buildActivity(DownloadDatabaseActivity::class.java, nextStarted(DownloadDatabaseActivity::class.java)).setup().get()
        waitFor { ask.findViewById<View>(R.id.download)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
        waitFor { shown(main) as? HomeDocumentsFragment }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!.selectedItemId = R.id.catalogue
        waitFor { shown(main) as? HomeCatalogueFragment }
        return main
    }

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout)

    /** The view of the first item of [type] in the shown fragment's list (once its [part] is shown). */
    private fun itemView(main: MainActivity, type: Class<out Item<*>>, part: Int = View.NO_ID): View? {
        val list = shown(main)?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
        val adapter = list.adapter as? GroupAdapter<*> ?: return null
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val position = list.getChildAdapterPosition(child)
            if (position >= 0 && type.isInstance(adapter.getItem(position))) {
                return child.takeIf { part == View.NO_ID || child.findViewById<View>(part)?.isShown == true }
            }
        }
        return null
    }

    private fun click(main: MainActivity, type: Class<out Item<*>>, part: Int = View.NO_ID) {
        waitFor { itemView(main, type, part) }.performClick()
    }

    private fun nextStarted(type: Class<*>) =
        waitFor { shadowOf(app).nextStartedActivity }.also { assertEquals(type.name, it.component?.className) }

    private fun <T> waitFor(found: () -> T?): T {
        repeat(150) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(100)
        }
        fail("not reached in 15 s")
        throw AssertionError()
    }
}
