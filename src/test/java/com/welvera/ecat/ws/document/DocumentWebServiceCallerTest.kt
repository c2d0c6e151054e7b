/*
 * Checks DocumentWebServiceCaller against the local TestServer. It tests the document list for
 * country F2 and language fr, with its ids in order and file URLs ending in the server's files
 * path, and the ids that a search for TABLEAU returns. An empty search term must make the search
 * throw CallException. Koin is restarted around each test with the Robolectric Application as its
 * context.
 */
package com.welvera.ecat.ws.document

import android.app.Application
import com.meltevik.sweetpotato.httpcache.exception.CallException
import com.welvera.ecat.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentWebServiceCallerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Before
    fun setUp() {
        stopKoin() // another test class may have left it started
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun documentsOfTheCountryAndLanguageAndTheSearchedIds() {
        val documents = DocumentWebServiceCaller.getDocuments("F2", "fr")!!
        assertEquals(listOf(101L, 103L, 104L, 105L, 106L, 107L), documents.map { it.id })
        assertTrue(documents.first().fileUrl!!.endsWith("/files/document-101.pdf"))
        // A search answers with bare ids, here two of the six listed documents.
        assertEquals(listOf(103L, 106L), DocumentWebServiceCaller.getSearchDocuments("TABLEAU", "F2", "fr"))
    }

    @Test(expected = CallException::class)
    fun aRefusedSearchThrows() {
        DocumentWebServiceCaller.getSearchDocuments("", "F2", "fr")
    }
}
