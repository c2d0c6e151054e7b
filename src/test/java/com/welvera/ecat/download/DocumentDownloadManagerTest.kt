/*
 * Drives DocumentDownloadManager's PRDownloader listeners directly against the stub server and
 * watches what they announce through LocalBroadcastManager. download attaches the progress and
 * completion listeners to one document and to the scope of a lifecycle the test controls. setUp
 * registers a receiver that stores each progress, completion and error intent in received, and the
 * tests idle the main looper until the action they need appears. The success case then checks the
 * saved file, the in-progress state and the downloaded-documents database. The failure case points
 * at a port where nothing is expected to answer.
 */
package com.welvera.ecat.download

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.downloader.PRDownloader
import com.welvera.ecat.TestServer
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentDownloadManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty list.
     */
    private val received = mutableListOf<Intent>()
    /**
     * A bare LifecycleOwner whose state the test sets itself; its lifecycleScope is the coroutine
     * scope given to the completion listener.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private fun download(url: String, document: DownloadedDocument) {
        PRDownloader.download(url, context.filesDir.path, document.name).build()
            .setOnProgressListener(DocumentDownloadManager.OnProgressListener(context, document))
            .start(DocumentDownloadManager.OnDownloadListener(context, document, owner.lifecycleScope))
    }

    private fun receivedAction(action: String) = received.any { it.action == action }

    @Before
    fun setUp() {
        stopKoin() // another test class may have left it started
        startKoin { androidContext(context) }
        // The documents database is opened before any download, because a completed download is
        // expected to show up there.
        DownloadedDocumentsDatabase.init(context, true)
        // The lifecycle is moved to RESUMED before any download, so the scope handed to the
        // listener belongs to a live lifecycle.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val filter = IntentFilter().apply {
            addAction(DocumentDownloadManager.OnProgressListener.ON_PROGRESS_ACTION)
            addAction(DocumentDownloadManager.OnDownloadListener.ON_DOWNLOAD_COMPLETE_ACTION)
            addAction(DocumentDownloadManager.OnDownloadListener.ON_DOWNLOAD_ERROR_ACTION)
        }
        // Local broadcasts reach this receiver on the main looper, so received grows only while a
        // test idles that looper.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent) {
                received.add(intent)
            }
        }, filter)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aDocumentDownloadReportsProgressThenCompletionAndIsRecorded() {
        val document = DownloadedDocument("document-101.pdf", 101L, DownloadedDocument.DownloadedDocumentType.Mediahub.id, "Catalogue")
        download("${TestServer.start()}/files/document-101.pdf", document)
        TestServer.idleUntil { receivedAction(DocumentDownloadManager.OnDownloadListener.ON_DOWNLOAD_COMPLETE_ACTION) }
        // The database is read through SampleCatalogue.offMain rather than on the main thread.
        val downloaded = { SampleCatalogue.offMain { DownloadedDocumentsDatabase.getInstance().getDownloadedDocuments() } }
        TestServer.idleUntil { downloaded().isNotEmpty() }

        // The last progress broadcast is expected to carry 100 in its current-bytes extra.
        val progress = received.last { it.action == DocumentDownloadManager.OnProgressListener.ON_PROGRESS_ACTION }
        assertEquals(100, progress.getIntExtra(DocumentDownloadManager.OnProgressListener.ON_PROGRESS_CURRENT_BYTES_EXTRA, 0))
        // The "%PDF" header shows the saved body is the document itself.
        assertTrue(File(context.filesDir, "document-101.pdf").readText().startsWith("%PDF"))
        // Once the download has completed, id 101 is no longer reported as in progress.
        assertFalse(DocumentDownloadManager.isInProgress(101L))
        assertEquals(listOf(101L), downloaded().map { it.id })
    }

    @Test
    fun withoutNetworkTheDownloadIsMarkedFailed() {
        // Nothing is expected to answer on loopback port 1, so PRDownloader reports an error
        // without reaching the stub server.
        download("http://127.0.0.1:1/files/document-102.pdf", DownloadedDocument("document-102.pdf", 102L))
        TestServer.idleUntil { receivedAction(DocumentDownloadManager.OnDownloadListener.ON_DOWNLOAD_ERROR_ACTION) }
        // After the error broadcast, id 102 is reported as failed.
        assertTrue(DocumentDownloadManager.isFailed(102L))
    }
}
