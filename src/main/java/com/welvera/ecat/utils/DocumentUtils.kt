package com.welvera.ecat.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File
import java.net.URLEncoder

/**
 * Downloaded documents live in the app's external files directory, saved under their URL-encoded
 * name. A name is looked up as given, then in that encoded form, so callers holding the raw name
 * (a pdf hash, a catalogue file name) find the same file.
 */
object DocumentUtils {

    // PdfActivity's extras (com.welvera.ecat.PdfActivity.PDF_*_EXTRA), named here by value
    private const val PDF_ACTIVITY = "com.welvera.ecat.PdfActivity"
    private const val PDF_ID_EXTRA = "pdfIdExtra"
    private const val PDF_TITLE_EXTRA = "pdfTitleExtra"
    private const val PDF_URL_EXTRA = "pdfUrlExtra"

    @JvmStatic
    fun getExternalFilesDir(context: Context?): File {
        val ctx = requireNotNull(context) { "No context" }
        return ctx.getExternalFilesDir(null) ?: ctx.filesDir
    }

    private fun findDocument(context: Context?, name: String?): File? {
        if (name.isNullOrEmpty()) return null
        val dir = getExternalFilesDir(context)
        return listOf(name, URLEncoder.encode(name, "UTF-8")).map { File(dir, it) }.firstOrNull { it.isFile }
    }

    @JvmStatic
    fun isFileExist(context: Context?, name: String?): Boolean = findDocument(context, name) != null

    /**
     * True when a file was found and deleted.
     */
    @JvmStatic
    fun deleteDocument(context: Context?, name: String?): Boolean = findDocument(context, name)?.delete() ?: false

    /**
     * Opens the file in the app's PDF viewer, with the document id, title and URL as extras.
     */
    @JvmStatic
    fun openDocument(context: Context, file: File, id: Long, title: String?, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setClassName(context, PDF_ACTIVITY)
            .setDataAndType(Uri.fromFile(file), "application/pdf")
            .putExtra(PDF_ID_EXTRA, id)
            .putExtra(PDF_TITLE_EXTRA, title)
            .putExtra(PDF_URL_EXTRA, url)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
