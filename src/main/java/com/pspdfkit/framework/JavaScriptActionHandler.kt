/*
 * Answers JavaScript requests for the activity: it returns false for actions, ranges, URLs and
 * mail, offers no default page, and builds dialogs through the shared factory. Only printing is
 * handled, and handlePrint returns true in both branches.
 */
package com.pspdfkit.framework

import com.pspdfkit.document.printing.PrintOptions
import com.pspdfkit.ui.PdfActivityImpl

internal class JavaScriptActionHandler(private val activity: PdfActivityImpl) : JavaScriptDelegate {
    override fun shouldHandleAction(action: Int) = false

    override fun shouldHandleRange(start: Int, end: Int) = false

    override fun getDefaultPage(): Int? = null

    override fun handleUrl(url: String) = false

    override fun createDialog(title: String, message: String) =
        JavaScriptDelegate.JsDialogFactory.create(title, message)

    override fun handlePrint(jsPrintParams: PrintOptions2): Boolean {
        if (jsPrintParams.uiEnabled) {
            activity.showPrintDialog()
        } else {
            // Without UI, printing runs directly using the script's annotation flag and its single
            // page range.
            activity.performPrint(PrintOptions(jsPrintParams.printAnnotations, listOf(jsPrintParams.printRange)))
        }
        return true
    }

    override fun handleMailParams(jsMailParams: EmailDetails) = false
}
