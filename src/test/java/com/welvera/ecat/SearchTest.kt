/*
 * Drives SearchActivity as a person would. open() builds it with a search-context extra and waits
 * until its search view is open; text is then typed or submitted with the search action. The tests
 * check suggestions, result counts, category filters and the screen started by a tap. The
 * catalogue tests install the sample catalogue, while the documents test fills the document
 * database from the documents web service. tearDown stops Koin and resets the document database's
 * singleton, so the next test opens it afresh.
 */
package com.welvera.ecat

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.room.document.db.DocumentDatabase
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.widget.OverlaySearchView
import com.welvera.ecat.ws.document.DocumentWebServiceCaller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 5: the search screen over the local catalogue and over the documents server, as a person types and taps. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        // Reset because the documents test initialises this database with the server's data.
        SampleCatalogue.reset(DocumentDatabase::class.java, "documentsDatabase")
    }

    private fun open(context: SearchActivity.SearchContext) = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).putExtra("searchContextExtra", context)).setup().get()
        .also { search -> waitFor<OverlaySearchView> { search.findViewById<OverlaySearchView>(R.id.searchView)!!.takeIf { it.isOpen } } } // bound and open

    /**
     * Setting the text and sending IME_ACTION_SEARCH acts as pressing the keyboard's search key.
     */
    private fun SearchActivity.submit(text: String) = findViewById<EditText>(R.id.searchEditText)!!.run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Reads suggestions from position 0 upward until one throws or gives null, so the list's size
     * is never needed.
     */
    private fun SearchActivity.suggestions() = findViewById<OverlaySearchView>(R.id.searchView)!!.let { view ->
        generateSequence(0) { it + 1 }.map { runCatching { view.getSuggestionAtPosition(it) }.getOrNull() }.takeWhile { it != null }.toList()
    }

    private fun SearchActivity.list(id: Int) = findViewById<RecyclerView>(id)!!

    @Test
    fun catalogueSearchSuggestsFindsFiltersByCategoryAndOpensTheProduct() {
        SampleCatalogue.install(app)
        val search = open(SearchActivity.SearchContext.Catalog)
        // setText alone, without a submit, is what brings up the suggestions.
        search.findViewById<EditText>(R.id.searchEditText)!!.setText("break")
        // single words of references, category names and short descriptions holding the text
        assertEquals(listOf("Breaker", "breakers"), waitFor { search.suggestions().takeIf { it.isNotEmpty() } })

        search.submit("w") // every sample reference: 3 breakers (2510), 1 enclosure (2511), 1 downlight (2504)
        val results = waitFor { search.list(R.id.searchResultsRecyclerview).takeIf { it.adapter!!.itemCount == 5 } }
        val filters = search.list(R.id.filtersRecyclerview)
        waitFor { filters.takeIf { it.childCount == 4 } } // all, then by count and name: breakers, enclosures, lighting
        // Child 2 is the third filter; following the order above, that is enclosures, with one
        // product.
        filters.getChildAt(2).performClick()
        // Both the adapter count and the laid-out children must drop to 1 before the remaining row
        // is clicked.
        waitFor { results.takeIf { it.adapter!!.itemCount == 1 && it.childCount == 1 } }
        waitFor { filters.takeIf { it.getChildAt(2).isSelected && !it.getChildAt(0).isSelected } } // the chosen filter shows chosen
        // The single remaining row must open the product screen with product id 103.
        results.getChildAt(0).performClick()
        val product = shadowOf(app).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, product.component?.className)
        assertEquals(103L, product.getLongExtra("productIdExtra", 0))
    }

    @Test
    fun documentsSearchShowsTheServersIdsFromTheDocumentDatabaseAndFiltersByType() {
        // The database is created here, and inside SampleCatalogue.offMain its rows are replaced
        // with the documents the service returns for "F2".
        DocumentDatabase.init(app)
        SampleCatalogue.offMain { DocumentDatabase.getInstance().run { deleteAll(); insertAll(DocumentWebServiceCaller.getDocuments("F2", null)!!) } }
        val search = open(SearchActivity.SearchContext.Documents)
        search.findViewById<EditText>(R.id.searchEditText)!!.setText("tabl")
        assertEquals(listOf("tableau"), waitFor { search.suggestions().takeIf { it.isNotEmpty() } })

        // the suggestion picked is searched: a guide (type 20) and a video (type 70)
        ((search.findViewById<View>(R.id.searchEditText)!!.parent.parent as ViewGroup).getChildAt(1) as ListView).performItemClick(null, 0, 0)
        // The drop-down ListView is the second child of the text field's grandparent; its item 0
        // is the only suggestion, which runs the search.
        val results = waitFor { search.list(R.id.searchResultsRecyclerview).takeIf { it.adapter!!.itemCount == 2 } }
        // Three filters: all, then one for each of the two document types found.
        val filters = waitFor { search.list(R.id.filtersRecyclerview).takeIf { it.childCount == 3 } }
        filters.getChildAt(1).performClick() // leaflets: the guide
        waitFor { results.takeIf { it.adapter!!.itemCount == 1 && it.childCount == 1 } }
        results.getChildAt(0).performClick() // not downloaded yet: downloads, then opens
        // The delete button turning visible shows that the download finished; the next click then
        // opens the PDF viewer.
        waitFor { results.getChildAt(0).findViewById<View>(R.id.deleteDocument)!!.takeIf { it.visibility == View.VISIBLE } }
        results.getChildAt(0).performClick()
        assertEquals("com.welvera.ecat.PdfActivity", waitFor { shadowOf(app).nextStartedActivity }.component?.className)
        filters.getChildAt(0).performClick() // all again
        waitFor { results.takeIf { it.adapter!!.itemCount == 2 } }

        // A text that matches nothing must show the documents' no-result message in the state
        // view.
        search.submit("zzz")
        val state = search.findViewById<TextView>(R.id.searchState)!!
        waitFor { state.takeIf { it.visibility == View.VISIBLE && it.text == app.getString(R.string.catalogue_no_results_documents) } }
    }

    @Test
    fun aBlankTextSuggestsNothingAQueryWithoutResultSaysSoAndClosingLeaves() {
        SampleCatalogue.install(app)
        val search = open(SearchActivity.SearchContext.Catalog)
        // A single space must give no suggestions; idle runs the main looper briefly so any
        // pending suggestion work has run before the check.
        search.findViewById<EditText>(R.id.searchEditText)!!.setText(" ")
        idle()
        assertEquals(emptyList<String>(), search.suggestions())

        search.submit("zzz")
        val state = search.findViewById<TextView>(R.id.searchState)!!
        waitFor { state.takeIf { it.visibility == View.VISIBLE && it.text == app.getString(R.string.catalogue_no_results_products) } }
        // No results also leave the results adapter empty.
        assertEquals(0, search.list(R.id.searchResultsRecyclerview).adapter!!.itemCount)

        search.findViewById<View>(R.id.searchBack)!!.performClick() // closing the search leaves the screen
        waitFor { search.takeIf { it.isFinishing } }
    }

    /**
     * Advances the main looper by 100 ms, running the work queued for that time.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
}
