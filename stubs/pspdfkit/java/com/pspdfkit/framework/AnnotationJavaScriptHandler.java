// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent;
import com.pspdfkit.forms.FormElement;

/** Runs the JavaScript of a document, its links and its form elements. */
public interface AnnotationJavaScriptHandler {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void executeDocumentScripts();

    boolean executeScript(String script);

    boolean executeLinkAnnotationAction(LinkAnnotation annotation);

    boolean executeFormElementAction(FormElement formElement, AnnotationTriggerEvent triggerEvent);
}
