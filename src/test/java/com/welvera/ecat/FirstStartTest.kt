/*
 * Runs the first start as a person would: the splash, the catalogue download screen with its
 * progress, then the main screen and each bottom tab in turn. The stub server's URL is put into
 * the ecat.server property before any test. Each activity is built from the intent the previous
 * one started, which nextStarted reads for the expected class. The download manager shadow is held
 * running for a while, so the progress text can be checked before the download completes.
 */
package com.welvera.ecat

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvera.ecat.download.DownloadingShadowDownloadManager
import com.welvera.ecat.fragment.HomeCatalogueFragment
import com.welvera.ecat.fragment.HomeDocumentsFragment
import com.welvera.ecat.fragment.HomeProjectsFragment
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Job 1, started as the start command starts it: splash, first catalogue install, main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Set before the app starts, so its requests go to the stub server.
            System.setProperty("ecat.server", StubServer.start().baseUrl())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** What the app's start leaves in this JVM (Koin, the splash's mark) is undone for the tests that follow. */
    @After
    fun tearDown() {
        stopKoin()
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
    }

    @Test
    fun theFirstStartInstallsTheCatalogueAndEachTabOpens() {
        EcatPreferencesManager.clear() // a first start: no account, no download yet (this JVM's earlier tests may have left some)
        // Granted up front so the download does not stop at the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        val ask = Robolectric.buildActivity(DownloadDatabaseActivity::class.java, nextStarted(DownloadDatabaseActivity::class.java)).setup().get()
        DownloadingShadowDownloadManager.holdRunning = true // still running at a poll: its progress shows
        // Clicked only once the button is shown with a listener, so the click is not lost before
        // the screen binds it.
        waitFor { ask.findViewById<View>(R.id.download)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        waitFor { ask.findViewById<TextView>(R.id.progressText)!!.text.matches(Regex("Downloading the catalogue: \\d+ %")) }
        // Released after the progress is seen, so the download can finish and the main screen can
        // start.
        DownloadingShadowDownloadManager.holdRunning = false

        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
        // The installed catalogue database file must exist by the time the main screen starts.
        assertTrue(app.getDatabasePath("ecat-data.db").exists())
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as? HomeDocumentsFragment }
        // A dialog is expected on top of the documents home at this first start.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!
        tabs.selectedItemId = R.id.catalogue
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as? HomeCatalogueFragment)
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        tabs.selectedItemId = R.id.documents
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as? HomeDocumentsFragment)
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        tabs.selectedItemId = R.id.projects
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as? HomeProjectsFragment }
        // The projects tab must start the authentication screen, since the preferences were
        // cleared and there is no account.
        nextStarted(AuthenticationActivity::class.java)
    }
}
