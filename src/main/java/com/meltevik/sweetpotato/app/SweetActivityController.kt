package com.meltevik.sweetpotato.app

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The framework's hub: the exception handler, the interceptor that makes the aggregates, and the
 * interceptors told of every lifecycle event of the framework's activities and fragments.
 */
object SweetActivityController {

    interface ExceptionHandler {
        fun reportIssueIfNecessary(isRecoverable: Boolean, throwable: Throwable)
    }

    interface Interceptor {
        fun onLifeCycleEvent(activity: AppCompatActivity, fragment: Fragment?, event: Lifecycle.Event)
    }

    /** Logs the issue; an application may set its own handler. */
    var exceptionHandler: ExceptionHandler? = object : ExceptionHandler {
        override fun reportIssueIfNecessary(isRecoverable: Boolean, throwable: Throwable) {
            Log.w("SweetPotato", if (isRecoverable) "Recoverable issue" else "Issue", throwable)
        }
    }

    var activityInterceptor: SweetActivityInterceptor<*, *>? = null

    val interceptors: MutableList<Interceptor> = CopyOnWriteArrayList()

    /** Feeds the interceptors with the events of an activity (fragment null) or of a fragment. */
    internal fun observe(lifecycle: Lifecycle, activity: () -> AppCompatActivity?, fragment: Fragment?) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val owner = activity() ?: return@LifecycleEventObserver
            interceptors.forEach { it.onLifeCycleEvent(owner, fragment, event) }
        })
    }
}
