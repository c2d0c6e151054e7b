package com.welvera.ecat

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType
import com.welvera.ecat.fragment.DocumentsFragment
import com.welvera.ecat.fragment.YoutubePlayerFragment
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.ecat.db.SampleCatalogue
import com.welvera.ecat.utils.DocumentUtils
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        with(SweetSplashscreenActivity) { SplashScreenActivity::class.markAsInitialized(false) }
    }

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
        item(main, "Monter un tableau électrique").performClick() // watch?v=
        assertEquals("M7lc1UVf-VE", playerVideoId())

        val videos = app.getString(ProductDocumentType.getStringResOfType(ProductDocumentType.getTypeFromId(70L)))
        item(main, videos, R.id.title).performClick() // the category of videos
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout) as? DocumentsFragment }
        item(main, "Raccorder une prise connectée").performClick() // embed/<id>
        assertEquals("M7lc1UVf-VE", playerVideoId())
    }

    @Test
    fun aNewDocumentDownloadsOpensInThePdfViewerAndIsDeleted() {
        val main = main()
        val title = "Guide d'installation du tableau électrique"
        item(main, title).performClick()
        val file = waitFor { DocumentUtils.getExternalFilesDir(app).listFiles()?.firstOrNull { it.length() > 0 } }
        waitFor { item(main, title).findViewById<View>(R.id.deleteDocument)!!.takeIf { it.visibility == View.VISIBLE } }

        item(main, title).performClick()
        val pdf = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("com.welvera.ecat.PdfActivity", pdf.component?.className)
        assertEquals(file.path, pdf.data?.path)

        item(main, title).findViewById<View>(R.id.deleteDocument)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { item(main, title).findViewById<View>(R.id.deleteDocument)!!.takeIf { it.visibility != View.VISIBLE } }
        assertFalse(file.exists())
    }

    private fun playerVideoId(): String? {
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(YoutubePlayerActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra(YoutubePlayerFragment.VIDEO_ID_EXTRA)
    }

    /** The shown list's row holding [text] (in a view [id] if given), scrolled into view. */
    private fun item(main: MainActivity, text: String, id: Int = 0): View = waitFor<View> {
        val list = main.supportFragmentManager.findFragmentById(R.id.fragment_container_layout)?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView) ?: return@waitFor null
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull<View> { hasText(it, text, id) }
            ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
    }

    private fun hasText(view: View, text: String, id: Int): Boolean = when {
        view is TextView && view.text.toString() == text && (id == 0 || view.id == id) -> true
        view is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text, id) }
        else -> false
    }

    private fun <T> waitFor(found: () -> T?): T {
        repeat(150) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(100)
        }
        fail("not reached in 15 s")
        throw AssertionError()
    }
}
