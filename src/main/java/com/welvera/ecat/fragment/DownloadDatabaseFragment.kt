/*
 * Walks the user through downloading and installing the catalogue database archive. The starting
 * step comes from whether the zip already exists and whether Wi-Fi is connected. Later steps swap
 * the ask, download, error and install constraints onto one container. A download is started
 * through DatabaseDownloadManager and watched in two ways: a Runnable polls its status every 500
 * ms while the fragment is resumed, and a broadcast receiver reacts to the completion action. Once
 * the archive is complete, installDatabase unzips it, initializes EcatDatabase and opens
 * MainActivity. startDownload and installDatabase are reached through the generated
 * ...WithPermissionCheck wrappers, so storage permission is requested first.
 */
package com.welvera.ecat.fragment

import android.Manifest.permission
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.welvera.ecat.EcatApplication
import com.welvera.ecat.MainActivity
import com.welvera.ecat.R
import com.welvera.ecat.app.AnalyticsTagLoggerAnnotation
import com.welvera.ecat.app.AnalyticsWrapper
import com.welvera.ecat.download.DatabaseDownloadManager
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.room.ecat.db.EcatDatabase
import com.welvera.ecat.utils.FileHelper
import com.welvera.ecat.ws.APINetworkConstants
import com.welvera.ecat.ws.ecat.EcatWebServiceCaller
import com.meltevik.sweetpotato.annotation.SweetFragmentAnnotation
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.coroutines.SweetCoroutines
import com.meltevik.sweetpotato.coroutines.SweetCoroutines.SweetGuardedCoroutine
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import timber.log.Timber

/**
 * RuntimePermissions makes PermissionsDispatcher generate the startDownloadWithPermissionCheck and
 * installDatabaseWithPermissionCheck extensions and the two-argument onRequestPermissionsResult
 * used below.
 */
@AnalyticsTagLoggerAnnotation(screenName = "download_database")
@SweetFragmentAnnotation(surviveOnConfigurationChanged = true, layoutId = -1)
@RuntimePermissions
class DownloadDatabaseFragment : EcatFragment(), View.OnClickListener {

    companion object {
        const val DATABASE_FIRST_INSTALL_PERFORMANCE_TRACE_NAME = "database_first_install"
        /**
         * Delay before the first status poll after addCallback and between every later poll.
         */
        const val DOWNLOAD_INTERVAL_IN_MILLIS = 500L
    }

    /**
     * Created on first use; installDatabase starts it and both its success and failure paths stop
     * it, so it spans unzipping plus database initialization.
     */
    internal val databaseFirstInstallPerformanceTrace: Trace by lazy {
        FirebasePerformance.getInstance().newTrace(DATABASE_FIRST_INSTALL_PERFORMANCE_TRACE_NAME)
    }

    private var download: Button? = null
    private var retry: Button? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    /**
     * Built in onRetrieveModel; until then startDownload only deletes the old zip and starts
     * nothing.
     */
    private var url: String? = null

    /**
     * Non-null only while the pending-download timeout is running; it is cleared when the status
     * leaves pending, when it finishes and in onPause.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Which step's constraints are showing; every updateTo...Layout compares against it so the
     * same step is never reapplied or re-animated.
     */
    private var currentLayout: Int? = null

    /**
     * Registered in onResume and unregistered in onPause, so it only sees completions that arrive
     * while the fragment is resumed.
     */
    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                Timber.d("Receiving an Intent from the DownloadManager")
                if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    Timber.d("Receiving the 'android.intent.action.DOWNLOAD_COMPLETE' action from the DownloadManager")
                    // With no extras the chain yields null, and with extras but no id it yields
                    // -1; neither equals a stored download id in the check below.
                    val downloadId = intent?.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    val ecatDatabaseDownloadId = EcatPreferencesManager.ecatDatabaseDownloadId
                    // Comparing with the stored id ignores completion broadcasts for any other
                    // download.
                    if (downloadId != null && downloadId == ecatDatabaseDownloadId) {
                        Timber.d("The downloadId which is complete is the one we are spying")
                        // The completion action is also sent when a download fails, so
                        // installation only proceeds on success; failures are left to the polling
                        // runnable.
                        if (DatabaseDownloadManager.getStatus(context) == DownloadManager.STATUS_SUCCESSFUL) {
                            // Polling stops before the layout changes so no further progress
                            // updates run during installation.
                            removeCallback()
                            updateToInstallLayout()
                            this@DownloadDatabaseFragment.installDatabaseWithPermissionCheck()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reposts itself only in the running, paused and pending branches. A successful or any other
     * status ends polling, leaving completion to the receiver.
     */
    private val downloadRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                val status = DatabaseDownloadManager.getStatus(context)
                Timber.d("The status of the download is '$status'")
                when (status) {

                    DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {

                        // Leaving the pending state cancels the timeout, so only an unbroken
                        // pending stretch can trigger it.
                        if (countDownTimer != null) {
                            Timber.d("Canceling the countdowntimer")
                            countDownTimer?.cancel()
                            countDownTimer = null
                        }
                        val bytesDownloadedSoFar = DatabaseDownloadManager.getBytesDownloadedSoFar(context)
                        Timber.d("bytesDownloadedSoFar : '$bytesDownloadedSoFar'")
                        updateDownloadUI(bytesDownloadedSoFar)
                        // Schedules the next poll on the fragment's handler; removeCallback
                        // cancels it.
                        handler.postDelayed(this, DOWNLOAD_INTERVAL_IN_MILLIS)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        if (countDownTimer != null) {
                            Timber.d("Canceling the countdowntimer")
                            countDownTimer?.cancel()
                            countDownTimer = null
                        }
                        removeCallback()
                        updateToErrorLayout()
                    }
                    // Because of the null check, the timer starts on the first pending poll only;
                    // a later return to pending after running starts a fresh ten-second timer.
                    DownloadManager.STATUS_PENDING -> {
                        // Gives up when the download stays pending for ten seconds
                        if (countDownTimer == null) {
                            // Runs 10 × 1000 ms in total; the one-second ticks only log.
                            countDownTimer = object : CountDownTimer(10 * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
                                override fun onTick(millisUntilFinished: Long) {
                                    Timber.d("countdowntimer: '$millisUntilFinished' ms left")
                                }

                                override fun onFinish() {
                                    Timber.d("Finishing the countdowntimer")
                                    // The timed-out download is aborted before the error layout is
                                    // shown, so retry starts from a clean state.
                                    DatabaseDownloadManager.abortDownload(context)
                                    removeCallback()
                                    updateToErrorLayout()
                                    countDownTimer = null
                                }
                            }
                            countDownTimer?.start()
                        }
                        handler.postDelayed(this, DOWNLOAD_INTERVAL_IN_MILLIS)
                    }
                }
            }
        }
    }

    /**
     * Forwards the result to the generated helper, which calls the permitted method,
     * onPermissionsDenied or onPermissionsNeverAskAgain.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Chooses the first step. If the zip exists the result is install, whatever the network. With
     * no zip and Wi-Fi it is download. With no zip and no Wi-Fi, or no connectivity listener, it
     * is ask. The choice is also stored in currentLayout for the later layout switches.
     */
    override fun getLayoutId(): Int {
        currentLayout = if (DatabaseDownloadManager.DATABASE_ZIP_FILE.exists()) {
            R.layout.fragment_download_database_step_install
        } else {
            if (aggregate?.getConnectivityListener()?.isWifiConnected() == true) {
                R.layout.fragment_download_database_step_download
            } else {
                R.layout.fragment_download_database_step_ask
            }
        }
        return currentLayout ?: R.layout.fragment_download_database_step_ask
    }

    /**
     * The buttons get their labels and click listener in bindUI; layout switches keep these same
     * view instances.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        download = view.findViewById(R.id.download)
        retry = view.findViewById(com.welvera.ecat.R.id.retry)
        progressBar = view.findViewById(R.id.progress)
        progressText = view.findViewById(R.id.progressText)
    }

    /**
     * Polling resumes only if a download is still in progress.
     */
    override fun onResume() {
        super.onResume()
        addCallback()
        context?.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * The timer is cancelled here too, so a pending timeout cannot fire while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(receiver)
        removeCallback()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Does nothing when no download is active; otherwise the first poll runs after one interval.
     */
    private fun addCallback() {
        if (DatabaseDownloadManager.isDownloading(context)) {
            handler.postDelayed(downloadRunnable, DOWNLOAD_INTERVAL_IN_MILLIS)
        }
    }

    @SuppressWarnings("WeakerAccess")
    internal fun removeCallback() {
        Timber.d("Removing the callback")
        // Removes every queued post of the runnable; calling it when nothing is queued has no
        // effect.
        handler.removeCallbacks(downloadRunnable)
    }

    /**
     * Fills the literal {countryIsoCode} and {language} placeholders case-sensitively. For
     * example, catalogCountry "FR" and uiLang "fr" replace both tokens. A failed info request is
     * logged and reported but not rethrown, so binding continues with whatever zipIsoFileInfo
     * already holds.
     */
    override suspend fun onRetrieveModel() {
        super.onRetrieveModel()
        val countryIsoCode = EcatPreferencesManager.catalogCountry
        val language = EcatPreferencesManager.uiLang
        url = APINetworkConstants.BASE_URL_DATABASE_ECAT
                .replace("{countryIsoCode}", countryIsoCode, false)
                .replace("{language}", language, false)
        try {
            EcatWebServiceCaller.getZipIsoFileInfo(countryIsoCode, language)?.also {
                EcatApplication.zipIsoFileInfo.postValue(it)
            }
        } catch (e: Exception) {
            Timber.w(e, "Cannot retrieve the zip iso file Info")
            SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, e)
        }
    }

    /**
     * Chooses the next step. An existing zip is installed. An active download shows progress.
     * Missing info or a zero size asks the user. Otherwise the download starts at once on Wi-Fi
     * and asks the user on any other network.
     */
    override fun onBindModel() {
        super.onBindModel()
        bindUI()
        if (DatabaseDownloadManager.DATABASE_ZIP_FILE.exists()) {
            this.installDatabaseWithPermissionCheck()
        } else {
            if (DatabaseDownloadManager.isDownloading(context)) {
                updateToDownloadLayout()
            } else {
                if ((EcatApplication.zipIsoFileInfo.value?.size ?: 0) == 0L) {
                    updateToAskForDownloadLayout()
                } else {
                    if (aggregate?.getConnectivityListener()?.isWifiConnected() == true) {
                        this.startDownloadWithPermissionCheck()
                    } else {
                        updateToAskForDownloadLayout()
                    }
                }
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    private fun bindUI() {
        // When no info is loaded the size is an empty string, so the labels end with a trailing
        // space.
        val approximateSize = EcatApplication.zipIsoFileInfo.value?.getDatabaseSize(requireContext(), 0, 1E6) ?: ""
        // Both buttons share the fragment as listener; onClick tells them apart by identity.
        download?.run {
            text = getString(R.string.launch_button) + " " + approximateSize
            setOnClickListener(this@DownloadDatabaseFragment)
        }
        retry?.run {
            text = getString(R.string.launch_retry) + " " + approximateSize
            setOnClickListener(this@DownloadDatabaseFragment)
        }
    }

    /**
     * The download layout is shown before the info fetch or the permission request, so the user
     * sees progress immediately. A missing info or a zero size triggers a fresh fetch first.
     */
    override fun onClick(view: View) {
        if (view === download || view === retry) {
            // The last argument records whether this was a first attempt or a retry.
            AnalyticsWrapper.getInstance().selectContentButton(
                    context,
                    "launch",
                    null,
                    if (view === download) "download_database" else "download_database_retry")
            updateToDownloadLayout()
            if ((EcatApplication.zipIsoFileInfo.value?.size ?: 0) == 0L) {
                loadZipInfoAndStartDownload()
            } else {
                this.startDownloadWithPermissionCheck()
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    private fun loadZipInfoAndStartDownload() {
        // A null info response is turned into ModelUnavailableException so it takes the same
        // onThrowable path as a network error and ends in the error layout.
        SweetCoroutines.execute(lifecycleScope, object : SweetGuardedCoroutine(context) {

            override suspend fun run() {
                val countryIsoCode = EcatPreferencesManager.catalogCountry
                val language = EcatPreferencesManager.uiLang
                val zipIsoFileInfo = EcatWebServiceCaller.getZipIsoFileInfo(countryIsoCode, language)
                        ?: throw ModelUnavailableException()
                EcatApplication.zipIsoFileInfo.postValue(zipIsoFileInfo)
                // The permission-checked start is launched on the main dispatcher because it may
                // change the UI and show the permission request.
                lifecycleScope.launch(Dispatchers.Main) {
                    this@DownloadDatabaseFragment.startDownloadWithPermissionCheck()
                }
            }

            override suspend fun onThrowable(throwable: Throwable): Throwable? {
                Timber.w(throwable, "Cannot retrieve the zip iso file Info")
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                lifecycleScope.launch(Dispatchers.Main) {
                    updateToErrorLayout()
                }
                return null
            }
        })
    }

    /**
     * Any earlier archive is deleted first, so the zip-exists checks elsewhere only see the newly
     * downloaded file. The sync time is recorded and polling begins only when url is set.
     */
    @NeedsPermission(permission.WRITE_EXTERNAL_STORAGE)
    fun startDownload() {
        deleteZip()
        url?.run {
            DatabaseDownloadManager.startDownload(context, this)
            EcatPreferencesManager.setEcatLastDatabaseSync(System.currentTimeMillis())
            addCallback()
        }
    }

    /**
     * Returns to the ask step so the user can tap the button and be asked again.
     */
    @OnPermissionDenied(permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionsDenied() {
        updateToAskForDownloadLayout()
    }

    /**
     * The dialog's OK button opens this app's system details page, built from the package URI,
     * where storage permission can be granted by hand.
     */
    @OnNeverAskAgain(permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionsNeverAskAgain() {
        updateToAskForDownloadLayout()
        context?.run {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.launch_permissions)
            builder.setNegativeButton(R.string.general_cancel, null)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                this@DownloadDatabaseFragment.startActivity(intent)
            }
            builder.show()
        }
    }

    /**
     * All four layout switches work the same way. They clone the step's constraints and apply them
     * to constraintContainer with a delayed transition, so only constraints change and the fields
     * from onViewCreated stay valid. bindUI then refreshes the button labels. requireView means
     * these must only run while the view exists.
     */
    private fun updateToDownloadLayout() {
        Timber.d("Trying to update the layout the 'download' one")
        if (currentLayout != R.layout.fragment_download_database_step_download) {
            Timber.d("Updating the layout the 'download' one")
            this.currentLayout = R.layout.fragment_download_database_step_download
            val constraintSet = ConstraintSet().apply {
                clone(context, R.layout.fragment_download_database_step_download)
            }
            TransitionManager.beginDelayedTransition(requireView().findViewById<ViewGroup>(R.id.constraintContainer)!!)
            constraintSet.applyTo(requireView().findViewById(R.id.constraintContainer))
            bindUI()
        }
    }

    /**
     * Reached from a failed or timed-out download, a failed info fetch and a failed install.
     */
    internal fun updateToErrorLayout() {
        Timber.d("Trying to update the layout the 'error' one")
        if (currentLayout != R.layout.fragment_download_database_step_error) {
            Timber.d("Updating the layout the 'error' one")
            this.currentLayout = R.layout.fragment_download_database_step_error
            val constraintSet = ConstraintSet().apply {
                clone(context, R.layout.fragment_download_database_step_error)
            }
            TransitionManager.beginDelayedTransition(requireView().findViewById<ViewGroup>(R.id.constraintContainer)!!)
            constraintSet.applyTo(requireView().findViewById(R.id.constraintContainer))
            bindUI()
        }
    }

    /**
     * Called by the receiver just before installation starts.
     */
    internal fun updateToInstallLayout() {
        Timber.d("Trying to update the layout the 'install' one")
        if (currentLayout != R.layout.fragment_download_database_step_install) {
            Timber.d("Updating the layout the 'install' one")
            this.currentLayout = R.layout.fragment_download_database_step_install
            val constraintSet = ConstraintSet().apply {
                clone(context, R.layout.fragment_download_database_step_install)
            }
            TransitionManager.beginDelayedTransition(requireView().findViewById<ViewGroup>(R.id.constraintContainer)!!)
            constraintSet.applyTo(requireView().findViewById(R.id.constraintContainer))
            bindUI()
        }
    }

    private fun updateToAskForDownloadLayout() {
        if (currentLayout != R.layout.fragment_download_database_step_ask) {
            this.currentLayout = R.layout.fragment_download_database_step_ask
            val constraintSet = ConstraintSet().apply {
                clone(context, R.layout.fragment_download_database_step_ask)
            }
            TransitionManager.beginDelayedTransition(requireView().findViewById<ViewGroup>(R.id.constraintContainer)!!)
            constraintSet.applyTo(requireView().findViewById(R.id.constraintContainer))
            bindUI()
        }
    }

    @SuppressWarnings("WeakerAccess")
    internal fun updateDownloadUI(bytesDownloadedSoFar: Int) {
        // When the info is missing or its size is zero, the progress is left as it is.
        val total = EcatApplication.zipIsoFileInfo.value?.size?.takeIf { it > 0 } ?: return
        // Multiplying as Long avoids Int overflow. For example, 25,000,000 bytes × 100 =
        // 2,500,000,000, which is too large for an Int; divided by a total of 50,000,000 this
        // gives 50.
        var progress = bytesDownloadedSoFar * 100L / total
        progressBar?.run {
            this.progress = progress.toInt()
        }
        progressText?.run {
            text = getString(R.string.launch_data, progress.toInt().toString())
        }
    }

    @NeedsPermission(permission.WRITE_EXTERNAL_STORAGE)
    fun installDatabase() {
        databaseFirstInstallPerformanceTrace.start()
        SweetCoroutines.execute(lifecycleScope, object : SweetGuardedCoroutine(context) {

            override suspend fun run() {
                Timber.d("Unzipping the database archive")
                val zipFile = DatabaseDownloadManager.DATABASE_ZIP_FILE.absolutePath
                // The parent of a database path is the app's databases directory, so the archive
                // is extracted there; the file name only serves to locate it.
                val patch = context?.getDatabasePath("welvera_ecat_documents_database.db")?.parent
                FileHelper.unzip(zipFile, patch)
                // Once extracted, the archive is removed so later zip-exists checks do not take
                // the install path again.
                deleteZip()
                context?.run {
                    Timber.d("Init the database")
                    // Holds the start time despite its name; the log line below subtracts it to
                    // report how long initialization took.
                    val timeElapsed = System.currentTimeMillis()
                    EcatDatabase.init(this)
                    // The currency is only set when the database returns one.
                    EcatDatabase.getInstance().getPriceCurrency()?.also {
                        EcatApplication.setCurrency(it)
                    }
                    Timber.d("Database has been initialized into ${System.currentTimeMillis() - timeElapsed}ms")
                }
                databaseFirstInstallPerformanceTrace.stop()
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
            }

            override suspend fun onThrowable(throwable: Throwable): Throwable? {
                // Stopping the trace here as well keeps it from being left running after a failed
                // install.
                databaseFirstInstallPerformanceTrace.stop()
                context?.also {
                    EcatDatabase.clear(it)
                    it.deleteDatabase("ecat-data.db")
                }
                Timber.w(throwable, "Cannot unzip or init the database")
                // With the zip gone, a retry downloads a fresh archive instead of reinstalling the
                // same one.
                deleteZip()
                lifecycleScope.launch(Dispatchers.Main) {
                    updateToErrorLayout()
                }
                return null
            }
        })
    }

    @SuppressWarnings("WeakerAccess")
    internal fun deleteZip() {
        if (DatabaseDownloadManager.DATABASE_ZIP_FILE.exists()) {
            DatabaseDownloadManager.DATABASE_ZIP_FILE.delete()
        }
    }
}
