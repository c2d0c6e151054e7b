/*
 * Tests for the document file helpers. One test saves a file under the URL-encoded form of a raw
 * name and checks that the helpers find and delete it by the raw name. The other checks the intent
 * that opening a document starts.
 */
package com.welvera.ecat.utils

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentUtilsTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aDocumentSavedUnderItsEncodedNameIsFoundAndDeletedByItsRawName() {
        // The '/', '+' and '=' change under URL encoding, and '/' would otherwise split the path.
        val raw = "x/Y+z==.pdf"
        // URLEncoder turns this into one name with no separator: x%2FY%2Bz%3D%3D.pdf.
        File(DocumentUtils.getExternalFilesDir(context), URLEncoder.encode(raw, "UTF-8")).writeText("%PDF")
        assertTrue(DocumentUtils.isFileExist(context, raw))
        assertTrue(DocumentUtils.deleteDocument(context, raw))
        assertFalse(DocumentUtils.isFileExist(context, raw))
        // Deleting a file that is already gone returns false.
        assertFalse(DocumentUtils.deleteDocument(context, raw))
    }

    @Test
    fun openingADocumentStartsThePdfViewerWithItsFileAndDetails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(DocumentUtils.getExternalFilesDir(activity), "a.pdf")
        // The file is never created; only the intent it leads to is checked.
        DocumentUtils.openDocument(activity, file, 7L, "Guide", "http://host/a.pdf")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.welvera.ecat.PdfActivity", intent.component?.className)
        // The intent's data URI carries the file's path.
        assertEquals(file.path, intent.data?.path)
        // The default of -1 shows if the extra is missing.
        assertEquals(7L, intent.getLongExtra("pdfIdExtra", -1))
        assertEquals("Guide", intent.getStringExtra("pdfTitleExtra"))
        assertEquals("http://host/a.pdf", intent.getStringExtra("pdfUrlExtra"))
    }
}
