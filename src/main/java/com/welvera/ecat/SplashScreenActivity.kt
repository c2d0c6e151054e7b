/*
 * Runs the app's splash screen: it applies the saved UI language, checks the Play store for an
 * in-app update, opens the local databases and moves documents that are already on disk into the
 * downloaded-documents database. The update check stores its choice in inAppUpdate. finishActivity
 * then reads that field to either hand over to the base class or launch the update flow first. The
 * flow's result comes back through onActivityResult, keyed by the two request codes. A Firebase
 * Performance trace is started in onCreate and stopped in onDestroy, so it covers the whole life
 * of the screen.
 */
package com.welvera.ecat

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.app.EcatActivityAggregate
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.bo.DownloadedDocument.DownloadedDocumentType
import com.welvera.ecat.bo.InAppUpdate
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.document.db.DocumentDatabase
import com.welvera.ecat.room.document.db.DownloadedDocumentsDatabase
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.room.ecat.db.RecentProductsDatabase
import com.welvera.ecat.utils.DocumentUtils
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.appcompat.app.SweetSplashscreenActivity
import com.meltevik.sweetpotato.coroutines.await

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import timber.log.Timber

@AnalyticsTagLoggerAnnotation(screenName = "splashscreen")
class SplashScreenActivity: SweetSplashscreenActivity<EcatActivityAggregate>() {

    /**
     * Stays null unless the update check finds an update to run. A non-null value makes
     * finishActivity start the update flow instead of leaving the screen.
     */
    private var inAppUpdate: InAppUpdate? = null

    private val splashscreenPerformanceTrace: Trace by lazy {
        FirebasePerformance.getInstance().newTrace(SPLASHSCREEN_PERFORMANCE_TRACE_NAME)
    }

    /**
     * Builds the locale from the saved preferences, for example language "fr" and country "BE"
     * give fr_BE, and wraps the base context with it before anything reads resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val countryCode = EcatPreferencesManager.getUICountry()
        val languageCode = EcatPreferencesManager.getUILang()
        val locale = Locale(languageCode, countryCode)
        super.attachBaseContext(EcatApplication.LangContextWrapper.wrap(newBase, locale))
    }

    /**
     * Copies the base context's configuration, which holds the wrapped locale, into the override
     * but keeps the override's own uiMode. This keeps the chosen language while still letting the
     * dark or light mode apply.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this@SplashScreenActivity) }

    /**
     * Only the two update request codes are handled here; every other code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE -> {
                // Clearing the field first means the repeat call to finishActivity goes to the
                // base class instead of starting the update again.
                inAppUpdate = null
                finishActivity()
            }

            IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE -> {
                when (resultCode) {
                    // For the immediate flow, every result code takes the same path:
                    // markAsInitialized(false) on this class, then the activity finishes without
                    // going on to the next screen.
                    RESULT_OK, RESULT_CANCELED -> {
                        SplashScreenActivity::class.markAsInitialized(false)
                        finish()
                    }
                    else -> {
                        SplashScreenActivity::class.markAsInitialized(false)
                        finish()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate so that the base class's setup is included in the trace.
        splashscreenPerformanceTrace.start()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)
    }

    override fun getNextActivity(): KClass<out AppCompatActivity> {
        // Uses the presence of the catalogue database file to choose the next screen: MainActivity
        // if it exists, otherwise DownloadDatabaseActivity.
        return if (getDatabasePath("ecat-data.db").exists()) MainActivity::class else DownloadDatabaseActivity::class
    }

    /**
     * Checks for an app update, then initializes the databases
     * and migrates the downloaded documents if needed.
     */
    override fun onRetrieveModelCustom() {
        try {
            // Blocks the calling thread until the update info has been awaited on the main
            // dispatcher. If the info is null, inAppUpdate keeps its current value.
            runBlocking (Dispatchers.Main) {
                appUpdateManager.appUpdateInfo?.await()?.let {
                    // An immediate update is only offered when the available version code is at least 235
                    val flavorCode: Int = it.availableVersionCode() - 135
                    inAppUpdate = when {
                        it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> when {
                            it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && flavorCode >= 100 -> {
                                Timber.d("An immediate update is available")
                                InAppUpdate(it, AppUpdateType.IMMEDIATE, IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE)
                            }
                            it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                                Timber.d("A flexible update is available")
                                InAppUpdate(it, AppUpdateType.FLEXIBLE, IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE)
                            }
                            else -> {
                                Timber.d("A strange update is available")
                                null
                            }
                        }
                        // An update that is already in progress is resumed through the immediate
                        // flow.
                        it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                            Timber.d("An update is already running")
                            InAppUpdate(it, AppUpdateType.IMMEDIATE, IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE)
                        }
                        else -> {
                            Timber.d("No update available")
                            null
                        }
                    }
                }
            }
        }
        catch (ex: Exception) {
            // A failed update check is logged and reported but does not stop the database setup
            // below.
            Timber.w(ex, "Cannot check for update")
            SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, ex)
        }

        try {
            // Pauses the calling thread for one second before the setup work.
            Thread.sleep(1000)
            setUserProperties()
            RecentProductsDatabase.init(this)
            DocumentDatabase.init(this)
            DownloadedDocumentsDatabase.init(this)

            //Migrate the downloaded documents
            val ecatDatabaseFile = getDatabasePath("ecat-data.db")
            // Migration needs the catalogue database to look documents up, so it only runs when
            // that file exists. It also only runs while the downloaded-documents database file
            // does not exist yet.
            if (ecatDatabaseFile.exists()) {

                //Initialize ecat database
                EcatDatabase.init(this)

                //Initialize the currency
                EcatDatabase.getInstance().getPriceCurrency()?.let { EcatApplication.setCurrency(it) }

                val downloadedDocumentsDatabaseFile = getDatabasePath("welvera_b2b_downloaded_documents_database.db")
                if (!downloadedDocumentsDatabaseFile.exists()) {
                    migrateDownloadedDocuments()
                }
            }
        }
        catch (ex: Exception) {
            // Any failure here, including a decoding error from the migration, skips the remaining
            // setup steps and any files not yet migrated.
            Timber.w(ex, "An error occurred while synchronizing the documents")
            SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, ex)
        }
    }

    /**
     * Propagated from URLDecoder.decode and caught by the caller.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun migrateDownloadedDocuments() {
        Timber.d("Migrating the documents")
        // A null listing, for example when the directory cannot be read, migrates nothing.
        val listFiles = DocumentUtils.getExternalFilesDir(this).listFiles()
        listFiles?.let {
            for (file in listFiles) {
                val fileName = file.name
                Timber.d("Find the file with name '$fileName'")
                // The check ignores case, so "Guide.PDF" is treated as a catalogue document. Every
                // other file is looked up as a mediahub document.
                if (fileName.endsWith("pdf", true)) {
                    val ecatDatabase = EcatDatabase.getInstance()

                    //Find the document into the ecat database
                    val document = ecatDatabase.getDocumentByFileName(URLDecoder.decode(fileName, "UTF-8"))
                    Timber.d("The document with with name '$fileName' has been found into the ecat '$document'")
                    if (document != null) {
                        val documentCaptions = EcatDatabase.getInstance().getDocumentCaptionsById(document.id)
                        // A catalogue document is kept only if it has at least one caption. The
                        // first caption becomes the stored title, and the file's modification time
                        // is recorded.
                        if ((documentCaptions?.size ?: 0) > 0) {
                            DownloadedDocumentsDatabase.getInstance().addDownloadedDocument(
                                DownloadedDocument(
                                    fileName,
                                    document.id,
                                    DownloadedDocumentType.Ecat.id,
                                    documentCaptions?.get(0)?.value,
                                    document.url,
                                    file.lastModified()))
                        }
                        else {
                            // Files that cannot be matched to a usable catalogue entry are deleted
                            // rather than left untracked.
                            DocumentUtils.deleteDocument(this, fileName)
                        }
                    }
                    else {
                        DocumentUtils.deleteDocument(this, fileName)
                    }
                }
                else {
                    //Find the document into the mediahub database
                    val mediahubDatabase = DocumentDatabase.getInstance()

                    // For non-PDF names, the decoded file name is used as the PDF hash key.
                    val document = mediahubDatabase.getDocumentByPdfHash(URLDecoder.decode(fileName, "UTF-8"))
                    Timber.d("The document with with name '$fileName' has been found into the mediahub '$document'")
                    if (document != null) {
                        DownloadedDocumentsDatabase.getInstance().addDownloadedDocument(
                            DownloadedDocument(
                                fileName,
                                document.id,
                                DownloadedDocumentType.Mediahub.id,
                                document.title,
                                document.fileUrl,
                                file.lastModified()))
                    }
                    else {
                        // An unmatched mediahub file is deleted as well.
                        DocumentUtils.deleteDocument(this, fileName)
                    }
                }
            }
        }
    }

    /**
     * Launches the flow with the stored info, type and request code. The result arrives in
     * onActivityResult under that same code.
     */
    private fun startUpdate() {
        inAppUpdate?.let {
            appUpdateManager.startUpdateFlowForResult(
                it.appUpdateInfo,
                it.appUpdateType,
                this,
                it.requestCode)
        }
    }

    /**
     * With an update pending, leaving the screen is deferred. A flexible update returns here with
     * the field cleared, while an immediate update finishes from onActivityResult instead.
     */
    override fun finishActivity() {
        if (inAppUpdate == null) {
            super.finishActivity()
        }
        else {
            startUpdate()
        }
    }

    override fun onDestroy() {
        // Stopping is wrapped so that a failure is only logged, and the finally block still runs
        // super.onDestroy.
        try {
            splashscreenPerformanceTrace.stop()
        }
        catch (ex: Exception) {
            Timber.w(ex, "Cannot stop the trace")
        }
        finally {
            super.onDestroy()
        }
    }

    private fun setUserProperties() {
        //Set the user properties
        AnalyticsWrapper.instance.setUserProperty(this, "lang", getString(R.string.lang_analytics_code))
        AnalyticsWrapper.instance.setUserProperty(this, "device", getString(R.string.device))
    }

    companion object {
        /**
         * The two codes are distinct so that onActivityResult can tell which update flow returned.
         */
        const val IN_APP_UPDATE_FLEXIBLE_REQUEST_CODE = 1000
        const val IN_APP_UPDATE_IMMEDIATE_REQUEST_CODE = 1001

        const val SPLASHSCREEN_PERFORMANCE_TRACE_NAME = "splashscreen_performance"
    }
}
