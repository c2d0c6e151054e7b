/*
 * Runs off the main thread to wipe the local databases and downloaded documents, store the chosen
 * language settings, and then schedule an app restart. Each deletion has its own try block, so a
 * failure is logged and the remaining steps still run. The Handler passed in posts RebirthRunnable
 * back to its own thread once the cleanup is done.
 */
package com.welvera.ecat.fragment

import android.os.Handler
import androidx.preference.PreferenceManager
import com.welvera.ecat.bo.Lang
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.utils.DocumentUtils
import com.welvera.ecat.ws.document.DocumentWebServiceCaller
import com.welvera.ecat.ws.lang.LangWebServiceCaller
import timber.log.Timber

class LangRestartRunnable(
    val fragment: LangFragment,
    private val selectedLang: Lang?,
    private val handler: Handler
) : Runnable {

    override fun run() {
        try {
            Timber.d("trying to delete the old database with name 'ecat-data.db'")
            // The "instantiated" flag is reset only when deleteDatabase reports that the file was
            // actually removed.
            if (fragment.context?.deleteDatabase("ecat-data.db") == true) {
                PreferenceManager.getDefaultSharedPreferences(fragment.context).edit().apply {
                    putBoolean("instantiated", false)
                    apply()
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "Cannot delete the ecat dabatase")
        }

        try {
            Timber.d("trying to delete the old database with name 'user_b2b_database.db'")
            fragment.context?.deleteDatabase("user_b2b_database.db")
        } catch (e: Exception) {
            Timber.w(e, "Cannot delete the project database")
        }

        try {
            Timber.d("trying to delete the old database with name 'welvera_b2b_recents_products_database.db'")
            fragment.context?.deleteDatabase("welvera_b2b_recents_products_database.db")
        } catch (e: Exception) {
            Timber.w(e, "Cannot delete the recent products database")
        }

        try {
            // The document files are deleted first because their names are read from this
            // database, which is removed right after.
            DownloadedDocumentsDatabase.getInstance().getDownloadedDocuments().forEach {
                DocumentUtils.deleteDocument(fragment.context, it.getDecodedName())
            }
            Timber.d("trying to delete the old database with name 'welvera_b2b_downloaded_documents_database.db'")
            fragment.context?.deleteDatabase("welvera_b2b_downloaded_documents_database.db")
        } catch (e: Exception) {
            Timber.w(e, "Cannot delete the recent documents database")
        }

        try {
            Timber.d("trying to delete the old database with name 'welvera_ecat_documents_database.db'")
            fragment.context?.deleteDatabase("welvera_ecat_documents_database.db")
        } catch (e: Exception) {
            Timber.w(e, "Cannot delete the documents database")
        }

        // With a null selection nothing is stored, but the databases are still gone and the app is
        // restarted anyway.
        selectedLang?.apply {
            EcatPreferencesManager.setUICountry(country)
            EcatPreferencesManager.setUILang(lang)
            EcatPreferencesManager.setDocumentsCountry(documentCode)
            EcatPreferencesManager.setCatalogCountry(databaseCode)
            // clear() runs after the four setters; reordering these calls may change which values
            // survive.
            EcatPreferencesManager.clear()
            val currentLang = LangWebServiceCaller.getCurrentLang(fragment.requireContext())
            // The cache key uses the documents country, or "F2" when none is stored, plus the UI
            // language only when the current Lang has multi set. The restart is posted 1500 ms
            // later, even if some deletions failed.
            DocumentWebServiceCaller.clearGetDocumentsCache(
                EcatPreferencesManager.getDocumentsCountry() ?: "F2",
                if (currentLang?.multi == true) EcatPreferencesManager.getUILang() else null
            )
        }
        // Restarts the app once the data has been cleared
        handler.postDelayed(RebirthRunnable(this), 1500)
    }
}
