/*
 * Bridges a Play services Task to coroutines. An already completed task is answered at once
 * without adding a listener; otherwise the coroutine suspends until the completion listener
 * resumes it.
 */
package com.meltevik.sweetpotato.coroutines

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until the task completes: its result, or its exception thrown (a cancelled task throws
 * a CancellationException).
 */
suspend fun <T> Task<T>.await(): T? {
    if (isComplete) {
        return when {
            isCanceled -> throw kotlinx.coroutines.CancellationException("The task was cancelled")
            exception != null -> throw exception!!
            else -> result
        }
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            when {
                // Cancelling the waiting coroutine gives the caller a CancellationException, as on
                // the completed-task path.
                task.isCanceled -> continuation.cancel()
                task.exception != null -> continuation.resumeWithException(task.exception!!)
                else -> continuation.resume(task.result)
            }
        }
    }
}
