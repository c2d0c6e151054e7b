/*
 * Disposes the receiver only if it is non-null and not yet disposed, then runs the optional
 * action; always returns null so callers can clear their reference.
 */
@file:JvmName("DisposableUtilsKt")
package com.pspdfkit.framework

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

import kotlin.jvm.JvmOverloads

@JvmOverloads
fun Disposable?.disposeAndRun(action: Action? = null): Disposable? {
    if (this != null && !isDisposed) {
        dispose()
        action?.run()
    }
    return null
}
