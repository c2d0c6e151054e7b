package com.meltevik.sweetpotato.app

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.meltevik.sweetpotato.annotation.SweetLoadingAndErrorAnnotation
import com.meltevik.sweetpotato.exception.isAConnectivityProblem

/**
 * The loading and error display of the screens annotated with [SweetLoadingAndErrorAnnotation],
 * and the loading intent of those annotated with SweetSendLoadingIntentAnnotation.
 */
object SweetLoadingAndErrorInterceptor {

    /** Local broadcast sent when a screen starts or ends loading its model, with [LOADING_EXTRA]. */
    const val LOADING_ACTION = "com.meltevik.sweetpotato.LOADING"
    const val LOADING_EXTRA = "loading"

    interface ErrorAndRetryManager {
        /** Shows the error; [onCompletion] runs when the user asks to retry. */
        fun showError(activity: AppCompatActivity, throwable: Throwable, fromGuiThread: Boolean, onCompletion: Runnable)

        fun hide()
    }

    /** Makes the error display of a screen inside its host view; an application may give its own. */
    var errorAndRetryManagerFactory: (FrameLayout) -> ErrorAndRetryManager = { DefaultErrorAndRetryManager(it) }

    /** A message and a retry button centred over the screen, built in code. */
    class DefaultErrorAndRetryManager(host: FrameLayout) : ErrorAndRetryManager {

        val errorText = TextView(host.context).apply { gravity = Gravity.CENTER }
        val retry = Button(host.context).apply { text = "Retry" }
        val errorAndRetry = LinearLayout(host.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            isClickable = true
            visibility = View.GONE
            addView(errorText)
            addView(retry)
            host.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        override fun showError(activity: AppCompatActivity, throwable: Throwable, fromGuiThread: Boolean, onCompletion: Runnable) {
            val show = Runnable {
                errorText.text = if (throwable.isAConnectivityProblem()) "No network connection" else "An error occurred"
                retry.setOnClickListener { onCompletion.run() }
                errorAndRetry.visibility = View.VISIBLE
                errorAndRetry.bringToFront()
            }
            if (fromGuiThread) show.run() else activity.runOnUiThread(show)
        }

        override fun hide() {
            errorAndRetry.visibility = View.GONE
        }
    }

    /** The display of one screen; everything is off when the screen's annotation is absent or disabled. */
    internal class Display(private val host: FrameLayout, annotation: SweetLoadingAndErrorAnnotation?, private val sendLoadingIntent: Boolean) {

        private val enabled = annotation?.enabled == true

        private val progress: ProgressBar? = if (enabled && annotation?.loadingEnabled == true) {
            ProgressBar(host.context).apply {
                visibility = View.GONE
                host.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        } else null

        private val errorAndRetryManager: ErrorAndRetryManager? = if (enabled) errorAndRetryManagerFactory(host) else null

        fun showLoading(loading: Boolean) {
            progress?.apply {
                visibility = if (loading) View.VISIBLE else View.GONE
                if (loading) bringToFront()
            }
            if (sendLoadingIntent) {
                LocalBroadcastManager.getInstance(host.context).sendBroadcast(Intent(LOADING_ACTION).putExtra(LOADING_EXTRA, loading))
            }
        }

        /** Shows the error with a retry that hides it and runs [retry]; false when the display is off. */
        fun showError(activity: AppCompatActivity, throwable: Throwable, retry: () -> Unit): Boolean {
            val manager = errorAndRetryManager ?: return false
            manager.showError(activity, throwable, true, Runnable {
                manager.hide()
                retry()
            })
            return true
        }
    }
}
