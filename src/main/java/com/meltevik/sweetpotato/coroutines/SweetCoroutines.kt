package com.meltevik.sweetpotato.coroutines

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.meltevik.sweetpotato.app.SweetActivityController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SweetCoroutines {

    /**
     * A piece of background work: [run] off the UI thread; any failure goes to [onThrowable], and
     * what that returns (by default the failure itself) is reported to the exception handler.
     */
    abstract class SweetGuardedCoroutine(val context: Context?) {

        abstract suspend fun run()

        open suspend fun onThrowable(throwable: Throwable): Throwable? = throwable
    }

    /**
     * Runs the coroutine on the IO dispatcher within the scope, so it stops with the scope's owner.
     */
    fun execute(scope: LifecycleCoroutineScope, coroutine: SweetGuardedCoroutine): Job =
        scope.launch(Dispatchers.IO) {
            try {
                coroutine.run()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                coroutine.onThrowable(throwable)?.let {
                    SweetActivityController.exceptionHandler?.reportIssueIfNecessary(true, it)
                }
            }
        }
}
