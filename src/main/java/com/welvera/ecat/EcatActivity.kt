/*
 * Supplies a base activity that rebuilds its context with the UI language and country stored in
 * EcatPreferencesManager, keeps the night-mode bit when override configurations are applied, and
 * maps the toolbar home button to back navigation. Each resume launches a coroutine that asks the
 * Play Core update manager for update info. When an update has finished downloading, it shows an
 * indefinite snackbar whose action completes the install. Pause cancels that job, so at most one
 * check runs while the activity is in the foreground. A separate helper shows a confirmation
 * bottom sheet that closes itself after 1.5 seconds and then runs an optional callback.
 */
package com.welvera.ecat

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.welvera.ecat.app.EcatActivityAggregate
import com.welvera.ecat.app.EcatFragmentAggregate
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.meltevik.sweetpotato.appcompat.app.SweetLoadingAndErrorActivity
import com.meltevik.sweetpotato.coroutines.await
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * Base class for every Activity in eCAT.
 * Handles language setup, Play update
 */

abstract class EcatActivity : SweetLoadingAndErrorActivity<EcatActivityAggregate, EcatFragmentAggregate>() {
    override fun onBindModel() {
    
    }
    
    @Throws(ModelUnavailableException::class)
    override suspend fun onRetrieveModel() {
    
    }
    
    /**
     * Created on first use and shared by the update check and the snackbar's install action.
     */
    private val appUpdateManager: AppUpdateManager by lazy {AppUpdateManagerFactory.create(this)}
    
    private var updateInfoJob: Job? = null
    
    
    /**
     * Runs before any resources are read, so the locale built here decides the language of every
     * string the activity loads.
     */
    override fun attachBaseContext(newBase: Context) {
        val uiCountry = EcatPreferencesManager.getUICountry()
        val uiLang = EcatPreferencesManager.getUILang()
        val locale = Locale(uiLang, uiCountry)
        
        super.attachBaseContext(EcatApplication.LangContextWrapper.wrap(newBase, locale))
    }
    
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // Copies the wrapped base configuration, which carries the chosen locale, over the
            // incoming override and then restores only its uiMode, so the day or night setting
            // survives.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    		
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    
    
    override fun onResume() {
        super.onResume()
        
        try {
            // Cancels any check still running from an earlier resume before starting a new one.
            updateInfoJob?.cancel()
            updateInfoJob = GlobalScope.launch(Dispatchers.Main) {
                // A failed lookup is logged and treated as no update, so no snackbar appears.
                val info = try { appUpdateManager.appUpdateInfo.await() } catch (ex: Exception) { Timber.w(ex); null }
                
                if (info?.installStatus() == InstallStatus.DOWNLOADED) {
                    // Anchors the snackbar to the first child of the content frame; if there is
                    // none, nothing is shown.
                    findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let {
                        Snackbar.make(it, R.string.general_update_text, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.general_update_button) { appUpdateManager.completeUpdate() }
                            .setActionTextColor(ContextCompat.getColor(this@EcatActivity, R.color.white))
                            .show()
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.w(ex)
        }
    }
    
    override fun onPause() {
        updateInfoJob?.cancel()
        updateInfoJob = null
        super.onPause()
    }
    
    
    @JvmOverloads
    fun showSnackBar(title: String, runnable: Runnable? = null) {
        with(layoutInflater.inflate(R.layout.view_snackbar, null)) {
            findViewById<TextView>(R.id.snackbarTitle)!!.text = title
            findViewById<ImageView>(R.id.snackbarIcon)!!.setImageResource(R.drawable.ic_check)
            
            val bottomSheet = BottomSheetDialog(this@EcatActivity)
            bottomSheet.setContentView(this)
            (parent as View).setBackgroundColor(Color.TRANSPARENT)
            bottomSheet.setCanceledOnTouchOutside(true)
            
            // The 1500 ms timer starts when the sheet appears, and the callback still runs if the
            // user has already closed the sheet by tapping outside it.
            bottomSheet.setOnShowListener {
                Handler().postDelayed({
                    if (bottomSheet.isShowing) {
                        bottomSheet.dismiss()
                    }
                    runnable?.run()
                }, 1500)
            }
            
            bottomSheet.show()
        }
    }
}
