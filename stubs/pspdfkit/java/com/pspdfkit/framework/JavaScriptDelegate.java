// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public interface JavaScriptDelegate {
    // TODO createDialog createDialog
    // TODO getDefaultPage getDefaultPage
    // TODO getPageIndex getPageIndex
    // TODO handleMailParams handleMailParams
    // TODO handlePrint handlePrint
    // TODO handleUrl handleUrl
    // TODO importButtonIcon importButtonIcon
    // TODO openUri openUri
    // TODO print print
    // TODO sendMail sendMail
    // TODO kotlin member setOnKeyListener (member, no signature: kotlinc:unqualified)
    // TODO setPageIndex setPageIndex
    // TODO shouldHandleAction shouldHandleAction
    // TODO shouldHandleRange shouldHandleRange
    // TODO showAlert showAlert
    public static class JsDialogFactory {
    }
}
