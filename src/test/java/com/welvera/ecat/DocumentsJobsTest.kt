/*
 * Exercises the document jobs end to end under Robolectric. Each test builds the main screen with
 * main() (preferences cleared, sample catalogue installed, splash run) or with product(), then
 * clicks rows found by their text through item(). It checks the started intent, the view states
 * and the files in the external files folder. Started activities are read from the application's
 * shadow, so the player, PDF viewer and browser are checked only by their intents. tearDown stops
 * Koin and clears the splash mark so the next test's start runs in full.
 */
package com.welvera.ecat

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType
import com.welvera.ecat.fragment.DocumentsFragment
import com.welvera.ecat.fragment.YoutubePlayerFragment
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.utils.DocumentUtils
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Jobs 4-7 through the screens: documents home, a category, a document's download / open / delete, videos. */
@RunWith(RobolectricTestRunner::class)
class DocumentsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    /**
     * The application Robolectric creates for the test; its shadow keeps the activities started,
     * which the tests read back with nextStartedActivity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
    }

    /**
     * Starts the app as after a fresh install with the catalogue in place, so the splash must go
     * on to the main screen. The intent the splash started is then used to build MainActivity, as
     * the device would hand it over.
     */
    private fun main(): MainActivity {
        EcatPreferencesManager.clear()
        SampleCatalogue.install(app)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun aNewVideoAndACategorysVideoOpenThePlayerWithTheirIds() {
        val main = main()
        // This new-video row links in the watch?v= form; the player must receive only the bare id.
        item(main, "Monter un tableau électrique").performClick() // watch?v=
        assertEquals("M7lc1UVf-VE", playerVideoId())

        // The category row is found by the same title the app shows for document type 70, taken
        // from the app's own string resource.
        val videos = app.getString(ProductDocumentType.getStringResOfType(ProductDocumentType.getTypeFromId(70L)))
        item(main, videos, R.id.title).performClick() // the category of videos
        // Waiting for DocumentsFragment makes sure the category has replaced the home before its
        // rows are searched.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as? DocumentsFragment }
        item(main, "Raccorder une prise connectée").performClick() // embed/<id>
        assertEquals("M7lc1UVf-VE", playerVideoId())
    }

    @Test
    fun aNewDocumentDownloadsOpensInThePdfViewerAndIsDeleted() {
        val main = main()
        val title = "Guide d'installation du tableau électrique"
        item(main, title).performClick()
        // The delete button turning visible marks the download as done; only then is a non-empty
        // file looked for in the external files folder.
        waitFor { item(main, title).findViewById<View>(R.id.deleteDocument)!!.takeIf { it.visibility == View.VISIBLE } }
        val file = waitFor { DocumentUtils.getExternalFilesDir(app).listFiles()?.firstOrNull { it.length() > 0 } }

        // A second click on a downloaded row opens it instead of downloading again; the intent
        // must target the PDF viewer with the saved file's path.
        item(main, title).performClick()
        val pdf = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("com.welvera.ecat.PdfActivity", pdf.component?.className)
        assertEquals(file.path, pdf.data?.path)

        // Deleting asks for confirmation; the positive button of the latest dialog confirms it.
        item(main, title).findViewById<View>(R.id.deleteDocument)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row hides its delete button once the document is gone, and the file itself must then
        // be removed.
        waitFor { item(main, title).findViewById<View>(R.id.deleteDocument)!!.takeIf { it.visibility != View.VISIBLE } }
        assertFalse(file.exists())
    }

    @Test
    fun aNewsLinkOpensThePlayerForAYoutubeLinkElseTheBrowser() {
        val main = main()
        // tap is used because the link is a view inside the news row, not the row itself.
        tap(item(main, "New breaker range"), "New breaker range") // www.youtube.com/watch?v=
        assertEquals("dQw4w9WgXcQ", playerVideoId())
        // This link goes to an ACTION_VIEW intent with the link unchanged, not to the player.
        tap(item(main, "Installation video"), "Installation video") // youtu.be: not the rule's ".youtube."
        val view = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to "https://youtu.be/9bZkp7q19f0", view.action to view.dataString)
    }

    @Test
    fun thePlayerTurnedToLandscapeGoesFullScreen() {
        // The player is started directly with a video id, without going through any list.
        val intent = Intent(app, YoutubePlayerActivity::class.java).putExtra(YoutubePlayerFragment.VIDEO_ID_EXTRA, "M7lc1UVf-VE")
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup()
        // The close button having a listener marks the player as bound; the rotation is applied
        // only after that.
        waitFor { player.get().findViewById<View>(R.id.close)?.takeIf { it.hasOnClickListeners() } } // bound
        // The added qualifier plus configurationChange reproduce a rotation; the player must then
        // ask for landscape and give its view the full height.
        RuntimeEnvironment.setQualifiers("+land")
        player.configurationChange()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.get().requestedOrientation)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.get().findViewById<View>(R.id.playerView)!!.layoutParams.height)
    }

    @Test
    fun aProductsDocumentDownloadsOpensInThePdfViewerAndIsDeleted() {
        val main = product()
        val row = { item(main, "Datasheet WV1001") }
        // A product's document row has separate download, open, delete and retry buttons, while in
        // the document lists the row itself is clicked.
        row().findViewById<View>(R.id.downloadDocument)!!.performClick()
        waitFor { row().findViewById<View>(R.id.openDocument)!!.takeIf { it.isShown } }.performClick()
        val pdf = waitFor { shadowOf(app).nextStartedActivity }
        val file = File(DocumentUtils.getExternalFilesDir(app), "WV1001+datasheet.pdf") // saved under the encoded name
        assertEquals("com.welvera.ecat.PdfActivity" to file.path, pdf.component?.className to pdf.data?.path)
        // After this single download, the downloaded-documents database must hold exactly one
        // entry, with id 1.
        waitFor { downloaded().takeIf { it == listOf(1L) } } // the downloaded list follows

        row().findViewById<View>(R.id.deleteDocument)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the delete the row goes back to its download button, and the database list must
        // become empty.
        waitFor { row().findViewById<View>(R.id.downloadDocument)!!.takeIf { it.isShown } }
        waitFor { downloaded().takeIf { it.isEmpty() } }
        assertFalse(file.exists())
    }

    @Test
    fun aFailedDownloadOffersARetryThatDownloadsTheDocument() {
        val main = product()
        val row = { item(main, "Datasheet WV1001") }
        // a folder where the file is to go: the download cannot be saved
        val inTheWay = File(DocumentUtils.getExternalFilesDir(app), "WV1001+datasheet.pdf/a").apply { mkdirs() }.parentFile!!
        // With a directory sitting at the target path the save fails, and the row shows its retry
        // button.
        row().findViewById<View>(R.id.downloadDocument)!!.performClick()
        waitFor { row().findViewById<View>(R.id.retryDownloadDocument)!!.takeIf { it.isShown } }
        // Removing the directory lets the retry succeed; the same path must then be a regular
        // file, which shows that the retry wrote it.
        inTheWay.deleteRecursively()
        row().findViewById<View>(R.id.retryDownloadDocument)!!.performClick()
        waitFor { row().findViewById<View>(R.id.openDocument)!!.takeIf { it.isShown } }
        assertTrue(inTheWay.isFile)
    }

    /** The product WV1001 through the catalogue tab, its category and its products. */
    private fun product(): MainActivity = main().also { main ->
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!.selectedItemId = R.id.catalogue
        // Each click opens the next level, and item waits for each list to show the next title, so
        // the three names must stay in this order.
        listOf("Distribution", "Circuit breakers", "Circuit breaker 1P 16A curve C").forEach { item(main, it).performClick() }
    }

    /**
     * Returns the ids of the downloaded documents, read inside SampleCatalogue.offMain.
     */
    private fun downloaded() = SampleCatalogue.offMain { DownloadedDocumentsDatabase.getInstance().getDownloadedDocuments().map { it.id } }

    /** A touch on the view showing [text] in [row], reaching the nearest view that takes clicks. */
    private fun tap(row: View, text: String) {
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given text, ignoring case;
        // first() throws when there is none.
        var view: View = ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        // Climbs to the nearest ancestor with a click listener, so the touch lands where the app
        // listens.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Takes the next started activity, checks that it is the YouTube player, and returns the video
     * id it was given, or null if that extra is absent.
     */
    private fun playerVideoId(): String? {
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(YoutubePlayerActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra(YoutubePlayerFragment.VIDEO_ID_EXTRA)
    }

    /** The shown list's row holding [text] (in a view [id] if given), scrolled into view. */
    private fun item(main: MainActivity, text: String, id: Int = 0): View = waitFor<View> {
        // Gives null while no fragment or list is shown. When no laid-out row matches, the list
        // scrolls down by half its height, or back to the top once it is at its end, and null is
        // returned so the next try sees other rows.
        val list = main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout)?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView) ?: return@waitFor null
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull<View> { hasText(it, text, id) }
            ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
    }

    /**
     * Depth-first search for a TextView with exactly this text; id 0 accepts any id, otherwise the
     * TextView itself must carry that id.
     */
    private fun hasText(view: View, text: String, id: Int): Boolean = when {
        view is TextView && view.text.toString() == text && (id == 0 || view.id == id) -> true
        view is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text, id) }
        else -> false
    }
}
