/*
 * Runs DatabaseDownloadManager against the stub server that TestServer starts once per class,
 * while the shadow DownloadManager does the actual transfer on a background thread. Each test
 * starts a download for a country's zip URL and idles the main looper until the manager no longer
 * reports it running. It then checks the status, byte count and file that the manager exposes.
 * Koin is restarted around each test, since the manager's calls are made with it running.
 */
package com.welvera.ecat.download

import android.app.Application
import android.app.DownloadManager
import android.os.Environment
import com.welvera.ecat.TestServer
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.ws.APINetworkConstants
import com.welvera.ecat.ws.ecat.EcatWebServiceCaller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseDownloadManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // This runs in @BeforeClass so that the server URL is set before anything in the app
            // reads it.
            TestServer.start()
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()

    /** Where startDownload puts the zip (DATABASE_ZIP_FILE is fixed by the first test's folders). */
    private val zip get() = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DatabaseDownloadManager.ZIP_NAME)

    /**
     * Fills the URL template, for example "FR" and "fr" for the French catalogue.
     */
    private fun zipUrl(country: String) =
        APINetworkConstants.BASE_URL_DATABASE_ECAT.replace("{countryIsoCode}", country).replace("{language}", "fr")

    @Before
    fun setUp() {
        stopKoin() // another test class may have left it started
        startKoin { androidContext(context) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theAnnouncedZipComesThroughTheDownloadManager() {
        val info = EcatWebServiceCaller.getZipIsoFileInfo("FR", "fr")
        DatabaseDownloadManager.startDownload(context, zipUrl("FR"))
        TestServer.idleUntil { !DatabaseDownloadManager.isDownloading(context) }

        assertEquals(DownloadManager.STATUS_SUCCESSFUL, DatabaseDownloadManager.getStatus(context))
        // The manager reports bytes as an int, which is widened here to compare with the announced
        // long size.
        assertEquals(info.size, DatabaseDownloadManager.getBytesDownloadedSoFar(context).toLong())
        // Opening the file as a zip and finding ecat-data.db shows the whole archive arrived, not
        // just the right number of bytes.
        ZipFile(zip).use { assertEquals("ecat-data.db", it.entries().nextElement().name) }
    }

    @Test
    fun aRefusedDownloadFailsAndAnAbortedOneIsForgotten() {
        // With an empty country code the server refuses the URL, so the shadow's download thread
        // sets STATUS_FAILED.
        DatabaseDownloadManager.startDownload(context, zipUrl(""))
        TestServer.idleUntil { !DatabaseDownloadManager.isDownloading(context) }
        assertEquals(DownloadManager.STATUS_FAILED, DatabaseDownloadManager.getStatus(context))

        DatabaseDownloadManager.abortDownload(context)
        // After the abort the manager has no download to report, which shows as -1, and the file
        // is gone.
        assertEquals(-1, DatabaseDownloadManager.getStatus(context))
        assertFalse(zip.exists())
    }
}
