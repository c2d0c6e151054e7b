/*
 * One Room test for the product-document database. It inserts three documents on a worker thread
 * and checks the lookups by type, newness, id list, hash and id, the title suggestions, and the
 * final deleteAll. tearDown closes and forgets the singleton.
 */
package com.welvera.ecat.room.document.db

import android.app.Application
import com.welvera.ecat.bo.ProductDocument
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.room.ecat.db.SampleCatalogue.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentDatabaseTest {

    /**
     * Each document gets one type named "Type <type>", a path and a hash built from its id, a
     * start date and a date it stays new until.
     */
    private fun doc(id: Long, title: String, type: Long, activeFrom: String, newUntil: String) =
        ProductDocument(id, title, listOf(ProductDocument.WSType(type, "Type $type", 1)), "/files/$id.pdf", activeFrom, "hash$id", 0, newUntil)

    @After
    fun tearDown() = SampleCatalogue.reset(DocumentDatabase::class.java, "documentsDatabase")

    @Test
    fun documentsAreStoredAndFoundByTypeIdsHashNewnessAndText() {
        DocumentDatabase.init(RuntimeEnvironment.getApplication())
        val db = DocumentDatabase.getInstance()
        offMain {
            db.insertAll(listOf(
                doc(1, "Breaker catalogue", 10, "2026-01-01T00:00:00", "2000-01-01T00:00:00"),
                doc(2, "Enclosure catalogue", 10, "2026-06-01T00:00:00", "2999-01-01T00:00:00"),
                doc(3, "Wiring video", 70, "2026-03-01T00:00:00", "2001-01-01T00:00:00")))
            // newest activeFrom first
            assertEquals(listOf(2L, 1L), db.getDocumentsByType(ProductDocumentType.DOCUMENTS_CATEGORY_1)?.map { it.id })
            // Only document 2's new-until date (2999) is still ahead of now; 2000 and 2001 are
            // past.
            assertEquals(listOf(2L), db.getNewDocuments(System.currentTimeMillis()).map { it.id })
            // The ids are asked for in the order 3, 1, and the result is sorted because its order
            // isn't checked.
            assertEquals(listOf(1L, 3L), db.getSearchDocuments(listOf(3L, 1L)).map { it.id }.sorted())
            assertEquals("Wiring video", db.getDocumentByPdfHash("hash3")?.title)
            // The category name comes from the document's type name.
            assertEquals("Type 70", db.getDocument(3)?.categoryName)
            // Both catalogue titles contain the text; the video's title doesn't.
            assertEquals(listOf("Breaker catalogue", "Enclosure catalogue"), db.suggestDocuments("catalogue"))
            db.deleteAll()
            assertNull(db.getDocument(1))
        }
    }
}
