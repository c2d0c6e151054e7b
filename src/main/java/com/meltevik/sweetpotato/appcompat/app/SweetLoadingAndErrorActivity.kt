/*
 * Base activity whose onCreate either sends the user back to the launcher, when its class requires
 * a finished splash that has not run, or builds its aggregate, sets itself up from its
 * annotations, places a loading and error display over the content and starts the model load. The
 * load is a lifecycle-scope coroutine: it shows loading, runs onRetrieveModel on the IO
 * dispatcher, then hides loading and binds on the main thread. A failure is reported as
 * recoverable and, when enabled, shown with a retry that runs the whole sequence again.
 */
package com.meltevik.sweetpotato.appcompat.app

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.meltevik.sweetpotato.annotation.EscapeToRedirectorAnnotation
import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.annotation.SweetLoadingAndErrorAnnotation
import com.meltevik.sweetpotato.annotation.SweetSendLoadingIntentAnnotation
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.app.SweetLoadingAndErrorInterceptor
import com.meltevik.sweetpotato.content.SweetBroadcastListenerProvider
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base activity: set up from its [SweetActivityAnnotation], it retrieves its model off the UI
 * thread ([onRetrieveModel]) then binds it on the UI thread ([onBindModel]); a failure shows the
 * error with a retry when the class carries [SweetLoadingAndErrorAnnotation].
 */
abstract class SweetLoadingAndErrorActivity<A : SweetActivityAggregate, F : SweetFragmentAggregate> : AppCompatActivity() {

    var aggregate: A? = null
        private set

    private var display: SweetLoadingAndErrorInterceptor.Display? = null

    @JvmName("getAggregateAs")
    @Suppress("UNCHECKED_CAST")
    fun <T> getAggregate(): T? = aggregate as? T

    @Throws(ModelUnavailableException::class)
    open suspend fun onRetrieveModel() {
    }

    open fun onBindModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (javaClass.isAnnotationPresent(EscapeToRedirectorAnnotation::class.java) && !SweetSplashscreenActivity.isInitialized()) {
            // Launched before the splash has done its work (e.g. a restored process): go to the
            // launcher (the redirector), which hands on once initialised.
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
            // Returning here skips all setup, so aggregate and display stay null for this
            // finishing activity.
            finish()
            return
        }
        // The lambda returns this activity, so every lifecycle event reaches the interceptors with
        // a null fragment.
        SweetActivityController.observe(lifecycle, { this }, null)
        val activityAnnotation = javaClass.getAnnotation(SweetActivityAnnotation::class.java)
        val actionBarAnnotation = javaClass.getAnnotation(SweetActionBarAnnotation::class.java)
        // When no interceptor is set, or it returns null, a plain SweetActivityAggregate is
        // created only to run setUp and is not kept, so aggregate stays null.
        @Suppress("UNCHECKED_CAST")
        aggregate = SweetActivityController.activityInterceptor?.instantiateActivityAggregate(this, activityAnnotation, actionBarAnnotation) as A?
        (aggregate ?: SweetActivityAggregate(this, activityAnnotation, actionBarAnnotation)).setUp(savedInstanceState)
        // android.R.id.content is the frame holding the view that setUp just set, so the progress
        // bar and error panel lie over it. Without an enabled annotation the display adds no views
        // and showError does nothing. The loading broadcast is still sent when
        // SweetSendLoadingIntentAnnotation is present.
        display = SweetLoadingAndErrorInterceptor.Display(findViewById<FrameLayout>(android.R.id.content)!!,
            javaClass.getAnnotation(SweetLoadingAndErrorAnnotation::class.java),
            javaClass.isAnnotationPresent(SweetSendLoadingIntentAnnotation::class.java))
        if (this is SweetBroadcastListenerProvider) {
            SweetBroadcastListenerProvider.register(this, this, this)
        }
        // Runs on every creation, including recreation after a configuration change, so the model
        // is retrieved again each time.
        retrieveModelAndBind()
    }

    private fun retrieveModelAndBind() {
        lifecycleScope.launch(Dispatchers.Main) {
            display?.showLoading(true)
            try {
                // onRetrieveModel runs off the main thread. When withContext returns, the
                // coroutine is back on Main, so onBindModel may touch views.
                withContext(Dispatchers.IO) { onRetrieveModel() }
                display?.showLoading(false)
                onBindModel()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                display?.showLoading(false)
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, throwable)
                // The retry launches a fresh coroutine that shows loading again. When the display
                // is off, showError returns false and the failure is only reported.
                display?.showError(this@SweetLoadingAndErrorActivity, throwable) { retrieveModelAndBind() }
            }
        }
    }

    /** The fragment in the placeholder may consume the back press. */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Reads the annotation rather than the aggregate, so this also works when aggregate is
        // null. A value of -1 skips the fragment lookup and the press goes straight to super.
        val placeholderId = javaClass.getAnnotation(SweetActivityAnnotation::class.java)?.fragmentPlaceholderId ?: -1
        val fragment = if (placeholderId != -1) supportFragmentManager.findFragmentById(placeholderId) else null
        // Only a fragment implementing OnBackPressedListener that returns true consumes the press.
        if ((fragment as? SweetFragmentAggregate.OnBackPressedListener)?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }
}
