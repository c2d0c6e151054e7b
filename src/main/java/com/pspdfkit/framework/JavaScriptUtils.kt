/*
 * Runs a native script call and reports success as a boolean, logging the error message and
 * returning false when the result carries an error.
 */
@file:JvmName("JavaScriptUtils")

package com.pspdfkit.framework

import com.pspdfkit.framework.jni.NativeJSResult
import com.pspdfkit.utils.PdfLog

internal fun executeAndLogErrors(function: () -> NativeJSResult): Boolean {
    val result = function()
    val error = result.error
    return if (error != null) {
        PdfLog.w("PSPDFKit.JavaScript", "Error executing script: %s", error.message)
        false
    } else {
        true
    }
}
