/*
 * A Room test for the list of downloaded documents: adding, listing, replacing under the same
 * name, and removing by the stored name. All the work runs on one worker thread. The two lists
 * taken there come back as a pair.
 */
package com.welvera.ecat.room.document.db

import android.app.Application
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.room.ecat.db.SampleCatalogue.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedDocumentsDatabaseTest {

    @After
    fun tearDown() = SampleCatalogue.reset(DownloadedDocumentsDatabase::class.java, "downloadedDocumentsDatabase")

    @Test
    fun downloadsAreListedOldestFirstUpdatedInPlaceAndRemovedByLocalName() {
        DownloadedDocumentsDatabase.init(RuntimeEnvironment.getApplication())
        val db = DownloadedDocumentsDatabase.getInstance()
        val ecat = DownloadedDocument.DownloadedDocumentType.Ecat.id
        val (listed, afterRemove) = offMain {
            // The name is stored percent-encoded: %2B stands for '+'.
            db.addDownloadedDocument(DownloadedDocument("b%2Bc.pdf", 2, ecat, "Second", "/documents/b.pdf", 20))
            db.addDownloadedDocument(DownloadedDocument("a.pdf", 1, ecat, "First", "/documents/a.pdf", 10))
            // The same name "a.pdf" again, with a new title.
            db.addDownloadedDocument(DownloadedDocument("a.pdf", 1, ecat, "First, again", "/documents/a.pdf", 10))
            val listed = db.getDownloadedDocuments()
            db.removeDocument("b%2Bc.pdf")
            listed to db.getDownloadedDocuments()
        }
        // The second "a.pdf" replaced the first rather than being added. "a.pdf", inserted after
        // "b%2Bc.pdf", still comes first, so the order isn't insertion order.
        assertEquals(listOf("First, again", "Second"), listed.map { it.title })
        // getDecodedName undoes the percent-encoding.
        assertEquals("b+c.pdf", listed[1].getDecodedName())
        // Removal takes the stored, encoded name.
        assertEquals(listOf("a.pdf"), afterRemove.map { it.name })
    }
}
