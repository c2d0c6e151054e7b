/*
 * Robolectric tests for the language screen. setUp starts the test server and stores French/France
 * as the current language, along with an account id and a token. The first test seeds every data
 * store, picks German and confirms. It then checks that the data is gone, that the new codes are
 * stored, and that replaying the captured restart intent sends the splash screen to the database
 * download with a de-DE default locale. The second test checks that the current language is left
 * out and that OK with no choice only closes the screen. tearDown undoes the shared static state
 * so each test starts clean.
 */
package com.welvera.ecat.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.DownloadDatabaseActivity
import com.welvera.ecat.LangActivity
import com.welvera.ecat.R
import com.welvera.ecat.RestartingShadowProcessPhoenix
import com.welvera.ecat.SplashScreenActivity
import com.welvera.ecat.TestServer
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.room.ecat.db.SampleCatalogue.offMain
import com.welvera.ecat.utils.DocumentUtils
import com.welvera.ecat.waitFor
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

/** Job 6: the language list from assets/lang.json, the confirmed choice, what it clears and stores, the restart. */
@RunWith(RobolectricTestRunner::class)
class LangFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database files a confirmed choice must delete. The first test creates each one empty, so
     * the check that none exists afterwards means something.
     */
    private val databases = listOf("ecat-data.db", "user_b2b_database.db", "welvera_b2b_recents_products_database.db",
        "welvera_b2b_downloaded_documents_database.db", "welvera_ecat_documents_database.db")
    /**
     * Read when the test instance is built, before the restart changes the JVM default locale;
     * tearDown puts it back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        TestServer.start()
        // Cleared first so values stored by an earlier test don't reach this one.
        EcatPreferencesManager.clear()
        EcatPreferencesManager.setUILang("fr") // France - Français, the current language
        EcatPreferencesManager.setUICountry("FR")
        // A signed-in account: the first test expects the id to be cleared, the second expects
        // "42" to survive.
        EcatPreferencesManager.setAccountWelveraId("42")
        EcatPreferencesManager.setAccountToken("token")
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
        // Marks the splash screen as not yet initialised, so the next launch of it is not treated
        // as already done.
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
        // Closes and nulls the downloaded-documents singleton that the first test initialises, so
        // a later init builds a new one.
        SampleCatalogue.reset(DownloadedDocumentsDatabase::class.java, "downloadedDocumentsDatabase")
    }

    @Test
    fun aConfirmedCountryClearsTheDataStoresItsCodesAndRestartsInItsLanguage() {
        // Mode 0 is MODE_PRIVATE; opening and closing at once just creates each file.
        databases.forEach { app.openOrCreateDatabase(it, 0, null).close() }
        DownloadedDocumentsDatabase.init(app)
        // Written in the same folder the documents are kept in, so its deletion can be checked
        // after the restart.
        val pdf = File(DocumentUtils.getExternalFilesDir(app), "a.pdf").apply { writeText("%PDF-1.4") }
        // The insert runs on a worker thread and the call waits for it to finish.
        offMain { DownloadedDocumentsDatabase.getInstance().addDownloadedDocument(
            DownloadedDocument("a.pdf", 1, DownloadedDocument.DownloadedDocumentType.Ecat.id, "A", "/documents/a.pdf", 8)) }

        val screen = Robolectric.buildActivity(LangActivity::class.java).setup().get()
        // Rows are matched by their exact label text.
        rows(screen).first { it.findViewById<TextView>(R.id.lang)?.text == "Deutschland - Deutsch" }.performClick()
        // Polls until the toolbar menu has items, then fires the item with id 0.
        waitFor { screen.findViewById<Toolbar>(R.id.toolbar)?.menu?.takeIf { it.size() > 0 } }.performIdentifierAction(0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The restart shows up as the next activity started on the application.
        val phoenix = waitFor { shadowOf(app).nextStartedActivity }

        databases.forEach { assertFalse(it, app.getDatabasePath(it).exists()) }
        assertFalse(pdf.exists())
        assertNull(EcatPreferencesManager.getAccountWelveraId())
        // Order: UI language, UI country, documents country, catalogue country.
        assertEquals(listOf("de", "DE", "D", "DE"), with(EcatPreferencesManager) {
            listOf(getUILang(), getUICountry(), getDocumentsCountry(), getCatalogCountry()) })

        // Turns the captured intent into the one the relaunch starts with; the !! fails the test
        // if there is none.
        val restart = RestartingShadowProcessPhoenix.restart(phoenix)!!
        Robolectric.buildActivity(SplashScreenActivity::class.java, restart).setup()
        // With the databases deleted, the splash screen is expected to go on to the database
        // download.
        assertEquals(DownloadDatabaseActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component?.className)
        assertEquals(Locale("de", "DE"), Locale.getDefault())
    }

    @Test
    fun theCurrentLanguageIsNotOfferedAndOkWithoutAChoiceChangesNothing() {
        val screen = Robolectric.buildActivity(LangActivity::class.java).setup().get()
        // childCount counts only laid-out rows, so all six must fit on screen for this count to
        // hold.
        assertEquals(6, rows(screen).size)
        assertTrue(rows(screen).none { it.findViewById<TextView>(R.id.lang)?.text == "France - Français" })
        // OK is fired with no row clicked.
        waitFor { screen.findViewById<Toolbar>(R.id.toolbar)?.menu?.takeIf { it.size() > 0 } }.performIdentifierAction(0, 0)
        // No dialog is shown; the screen just finishes, and the account and language below stay as
        // set up.
        assertTrue(screen.isFinishing)
        assertEquals("42", EcatPreferencesManager.getAccountWelveraId())
        assertEquals("fr", EcatPreferencesManager.getUILang())
    }

    /**
     * Waits until the list has laid out at least one row, then returns the attached row views in
     * screen order.
     */
    private fun rows(screen: LangActivity): List<View> {
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
