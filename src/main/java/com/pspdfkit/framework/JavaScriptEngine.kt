/*
 * Creates the native JavaScript virtual machine, first extracting the bundled "dist" asset folder
 * so its path can be passed in. If no context is available or extraction throws IOException, a
 * warning is logged and the machine is created with a null path, so construction itself does not
 * fail on a missing bundle.
 */
package com.pspdfkit.framework

import com.pspdfkit.framework.jni.NativeJSVirtualMachine
import com.pspdfkit.utils.PdfLog
import java.io.File
import java.io.IOException

/**
 * Holds the native JavaScript virtual machine used for running document scripts.
 */
/*package*/ class JavaScriptEngine {
    /**
     * Returns the associated virtual machine.
     *
     */
    /*package*/ val machine: NativeJSVirtualMachine

    init {
        var initPath: File? = null
        try {
            val context = AnalyticsTracker.getContext()
            if (context != null) {
                initPath = UriUtils.extractAsset(context, UriUtils.getAssetPath("dist"), "dist")
            }
        } catch (ignored: IOException) {
        }

        if (initPath == null) {
            PdfLog.w("PSPDFKit.JavaScript", "The JavaScript API minified bundle is not available on this platform. PDFs containing JavaScript may not work correctly.")
        }
        machine = NativeJSVirtualMachine.create(initPath?.absolutePath)
    }
}
