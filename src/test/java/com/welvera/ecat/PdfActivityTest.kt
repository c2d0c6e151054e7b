/*
 * Checks the app's PDF viewer activity on a small hand-written PDF. setUp writes the PDF to the
 * external files folder, opens it through DocumentUtils.openDocument from a plain activity, and
 * builds PdfActivity from the intent that call started. The tests inspect the options menu, the
 * share chooser and the logged menu clicks, reading analytics events back from the
 * FirebaseAnalytics log tag. tearDown destroys the viewer only if a test has not already done so.
 */
package com.welvera.ecat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pspdfkit.PSPDFKit
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.framework.DocumentProcessorHelper
import com.pspdfkit.framework.InternalDocument
import com.pspdfkit.ui.PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS
import com.pspdfkit.ui.PdfActivity.MENU_OPTION_SEARCH
import com.pspdfkit.ui.PdfActivity.MENU_OPTION_THUMBNAIL_GRID
import com.welvera.ecat.utils.DocumentUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfActivityTest {

    private lateinit var controller: ActivityController<PdfActivity>
    /**
     * A getter, so each use reads the controller's current activity.
     */
    private val activity get() = controller.get()

    /** Opens a downloaded PDF as the documents screen does, through DocumentUtils.openDocument. */
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(DocumentUtils.getExternalFilesDir(context), "guide.pdf")
        // The smallest PDF structure: one catalog object and a trailer whose root refers to it.
        file.writeText("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id 7, title and URL passed here come back in the share text and in the logged
        // item_id.
        DocumentUtils.openDocument(caller, file, 7L, "Guide", "http://host/guide.pdf")
        controller = Robolectric.buildActivity(PdfActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    @After
    fun tearDown() {
        // Guarded because one test destroys the viewer itself.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * Only messages under the FirebaseAnalytics tag that start with "event" count as analytics
     * events.
     */
    private fun firebaseEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("event") }

    @Test
    fun theDocumentOpensWithShareSearchAndGridButNoAnnotationEditing() {
        assertEquals("guide.pdf", activity.document?.documentSource?.fileUri?.lastPathSegment)
        val menu = RoboMenu(activity)
        // The menu is filled by calling onPrepareOptionsMenu directly, so the check covers what
        // the activity adds or keeps there.
        activity.onPrepareOptionsMenu(menu)
        assertNotNull(menu.findItem(R.id.pdf_share))
        assertNotNull(menu.findItem(MENU_OPTION_SEARCH))
        assertNotNull(menu.findItem(MENU_OPTION_THUMBNAIL_GRID))
        assertNull(menu.findItem(MENU_OPTION_EDIT_ANNOTATIONS))
    }

    @Test
    fun shareOpensAChooserWithTheDocumentTitleAndUrlAndLogsTheShare() {
        shadowOf(activity).clickMenuItem(R.id.pdf_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Guide", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(activity.getString(R.string.pdf_share_text, "Guide", "http://host/guide.pdf"), share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(firebaseEvents().any { it.startsWith("event share") && "item_id=7" in it && "content_type=pdf" in it })
    }

    @Test
    fun searchAndGridAreLoggedAndHomeGoesBack() {
        shadowOf(activity).clickMenuItem(MENU_OPTION_SEARCH)
        shadowOf(activity).clickMenuItem(MENU_OPTION_THUMBNAIL_GRID)
        val selected = firebaseEvents().filter { it.startsWith("event select_content") && "content_type=menu_item" in it }
        // Each item_name value is cut at the next space, and the two clicks must appear in order:
        // search, then grid.
        assertEquals(listOf("search", "grid"), selected.map { it.substringAfter("item_name=").substringBefore(' ') })
        // android.R.id.home is the up button, and it must finish the viewer.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thumbnailBarNavigationReachesTheAppsClientUntilTheViewerCloses() {
        PSPDFKit.sendAnalyticsEvent("navigate_thumbnail_bar", Bundle())
        // The second event is sent after the viewer is destroyed, so only the first may be logged,
        // which gives a count of 1.
        controller.pause().stop().destroy()
        PSPDFKit.sendAnalyticsEvent("navigate_thumbnail_bar", Bundle())
        assertEquals(1, firebaseEvents().count { "content_type=item" in it && "item_name=page" in it })
    }

    /**
     * Passes only if creating security options with a password throws
     * InvalidPSPDFKitLicenseException.
     */
    @Test(expected = InvalidPSPDFKitLicenseException::class)
    fun changingADocumentsPasswordIsRefusedWithoutALicence() {
        val document = InternalDocument(emptyList(), "Guide", null, null)
        DocumentProcessorHelper.createSecurityOptions(document, DocumentSaveOptions("secret", document.permissions, document.pdfVersion))
    }
}
