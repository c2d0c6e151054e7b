// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.jni.NativeDocumentProvider;
import com.pspdfkit.framework.jni.NativeJSResult;

/**
 * The scripts of one document provider, run on the JavaScript engine. The stand-in's engine runs
 * no script: every run reports that nothing was executed.
 */
public class NativeDocumentScripts implements AnnotationJavaScriptHandler {

    /** The document-level scripts. */
    public static class Scripts {
        public NativeJSResult executeDocumentLevelJavascripts() {
            return new NativeJSResult(null);
        }
    }

    public final NativeDocumentProvider documentProvider;
    public final JavaScriptEngine engine;
    public final DelegateRegistry delegates;
    public final Scripts nativeScripts = new Scripts();

    public NativeDocumentScripts(NativeDocumentProvider documentProvider, JavaScriptEngine engine, DelegateRegistry delegates) {
        this.documentProvider = documentProvider;
        this.engine = engine;
        this.delegates = delegates;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void executeDocumentScripts() {
        nativeScripts.executeDocumentLevelJavascripts();
    }

    @Override
    public boolean executeScript(String script) {
        return false;
    }

    @Override
    public boolean executeLinkAnnotationAction(LinkAnnotation annotation) {
        return false;
    }

    @Override
    public boolean executeFormElementAction(FormElement formElement, AnnotationTriggerEvent triggerEvent) {
        return false;
    }
}
