/*
 * Drives the catalogue home through its database-update card: a click on the card's downloadable
 * container starts the download, and a click on its downloaded container installs it. The test
 * then waits until the card has left the list while category rows remain. The stored last-sync
 * value read before the clicks must be greater afterwards.
 */
package com.welvera.ecat

import com.welvera.ecat.item.DatabaseUpdateItem
import com.welvera.ecat.item.MainProductCategoryItem
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job 3: the server's database is newer than the one installed (a start of its own: one per JVM). */
@RunWith(RobolectricTestRunner::class)
class DatabaseUpdateJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
            // Set after the server starts and before any test runs, so the server reports this
            // last modification from the start, which makes its database the newer one.
            System.setProperty("stubserver.lastModification", "2030-01-01T00:00:00Z")
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
    }

    @Test
    fun theHomeCardDownloadsAndInstallsTheNewerDatabaseAndTheListIsRebuilt() {
        val main = catalogueHome()
        val installed = EcatPreferencesManager.ecatLastDatabaseSync!!
        click(main, DatabaseUpdateItem::class.java, R.id.containerDownloadable) // download
        click(main, DatabaseUpdateItem::class.java, R.id.containerDownloaded) // install, once downloaded
        waitFor { items(main).takeIf { items -> items.none { it is DatabaseUpdateItem } && items.any { it is MainProductCategoryItem } } }
        assertTrue(EcatPreferencesManager.ecatLastDatabaseSync!! > installed)
    }
}
