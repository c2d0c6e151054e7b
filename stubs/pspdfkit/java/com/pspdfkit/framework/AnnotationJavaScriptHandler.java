// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public interface AnnotationJavaScriptHandler {
    // TODO executeDocumentScripts executeDocumentScripts
    // TODO executeFormElementAction executeFormElementAction
    // TODO executeLinkAnnotationAction executeLinkAnnotationAction
    // TODO executeScript executeScript
    // TODO isEnabled isEnabled
    // TODO setEnabled setEnabled
}
