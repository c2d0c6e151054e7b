/*
 * Lazily creates a JavaScript engine for a document and routes each script to a per-provider
 * script runner. On the first call to ensureInitialized while enabled, it builds the engine and
 * one NativeDocumentScripts for each document provider. Every execute method calls
 * ensureInitialized first and returns false, or does nothing, when JavaScript is disabled.
 * Annotation and form actions go to the provider that owns the annotation's page. The enabled and
 * quiet-mode flags reach the native document only when setEnabled or first-time initialization
 * pushes the status.
 */
package com.pspdfkit.framework

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LinkAnnotation
import com.pspdfkit.annotations.actions.ActionSender
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent
import com.pspdfkit.forms.FormElement
import com.pspdfkit.framework.jni.NativeDocumentJavaScriptStatus
import com.pspdfkit.utils.PdfLog

/**
 * Executes JavaScript during document display
 *
 */
/*package*/ class DocumentJavaScriptController(
    /**
     * Returns related document.
     *
     */
    private val document: InternalDocument
) : JavaScriptController {

    /**
     * Returns internal JavaScript engine.
     *
     */
    /*package*/ var engine: JavaScriptEngine? = null
        private set

    /**
     * Whether JavaScript is enabled or not.
     */
    private var enabled = true

    /**
     * Whether JavaScript execution is supposed to be quiet in the error cases.
     */
    /*package*/ var isQuietMode: Boolean = false

    /**
     * Provides registry of registered JavaScript delegates.
     *
     */
    /*package*/ val delegates: DelegateRegistry = DelegateRegistry()

    /**
     * Keeps instances of the [NativeDocumentScripts] responsible for executing scripts for this document.
     */
    /*package*/ val providers = ArrayList<NativeDocumentScripts>()

    /**
     * setEnabled and ensureInitialized share this instance's monitor, so two threads cannot build
     * the engine twice.
     */
    @Synchronized
    override fun setEnabled(value: Boolean) {
        // Returns early only once the engine exists and the value is unchanged; on a fresh
        // controller, setEnabled(true) still pushes the status and builds the engine.
        if (engine != null && this.enabled == value) {
            return
        }
        this.enabled = value
        updateJavaScriptStatus()
        // After disabling, this call returns false and leaves the existing engine and providers in
        // place.
        ensureInitialized()
    }

    @Synchronized
    override fun ensureInitialized(): Boolean {
        // engine has a private setter and is assigned only here, so it is built at most once;
        // disabling and then re-enabling reuses it.
        if (enabled && engine == null) {
            updateJavaScriptStatus()

            val e = JavaScriptEngine()
            engine = e
            // Providers are added in the document's provider order, so list index i matches
            // provider index i, which getProvider relies on.
            for (documentProvider in document.nativeDocument.documentProviders) {
                providers.add(NativeDocumentScripts(documentProvider, e, delegates))
            }
        }
        // Reports the enabled flag, not whether an engine exists.
        return enabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun addDelegate(delegate: JavaScriptDelegate) {
        delegates.registry.add(delegate)
    }

    override fun removeDelegate(delegate: JavaScriptDelegate) {
        delegates.registry.remove(delegate)
    }

    override fun clearDelegates() {
        delegates.registry.clear()
    }

    override fun executeDocumentScripts() {
        if (!ensureInitialized()) {
            return
        }

        for (document in providers) {
            document.nativeScripts.executeDocumentLevelJavascripts()
        }
    }

    override fun executeActionScript(script: String, sender: ActionSender): Boolean {
        if (!ensureInitialized()) {
            return false
        }

        val annotation = sender.annotation
        val formElement = sender.formElement

        // When the sender has both, the annotation wins over the form element.
        if (annotation != null) {
            val handler = getHandlerForAnnotation(annotation)
            return handler != null && handler.executeScript(script)
        } else if (formElement != null) {
            // A form element is routed through its widget annotation's page.
            val widgetAnnotation = formElement.annotation
            val handler = getHandlerForAnnotation(widgetAnnotation)
            return handler != null && handler.executeScript(script)
        } else {
            PdfLog.w("PSPDFKit.JavaScript", "Trying to execute a JavaScript action on something " +
                "that is not a form element is not supported yet.")
            return false
        }
    }

    override fun executeScript(script: String): Boolean {
        if (!ensureInitialized()) {
            return false
        }

        // Free scripts always run in the first provider's context; with no providers the result is
        // false.
        val firstPage = if (providers.isEmpty()) null else providers[0]
        return firstPage?.executeScript(script) ?: false
    }

    override fun executeLinkAnnotationAction(annotation: LinkAnnotation): Boolean {
        if (!ensureInitialized()) {
            return false
        }

        val handler = getHandlerForAnnotation(annotation)
        return handler != null && handler.executeLinkAnnotationAction(annotation)

    }

    override fun executeFormElementAction(formElement: FormElement, annotationTriggerEvent: AnnotationTriggerEvent): Boolean {
        if (!ensureInitialized()) {
            return false
        }

        val widgetAnnotation = formElement.annotation
        val handler = getHandlerForAnnotation(widgetAnnotation)
        return handler != null && handler.executeFormElementAction(formElement, annotationTriggerEvent)
    }

    /**
     * Returns native document scripts for the given document provider, or null if the index is out of range.
     *
     * @param page the index of the document provider within current document
     */
    private fun getProvider(page: Int): NativeDocumentScripts? {
        // Out-of-range indexes such as -1 or providers.size yield null, which makes the caller
        // return false.
        return if (page >= 0 && page < providers.size) providers[page] else null
    }

    /**
     * Returns the JavaScript handler corresponding the specific annotation.
     *
     * @param annotation the annotation from the document for which handler will be returned.
     */
    private fun getHandlerForAnnotation(annotation: Annotation): AnnotationJavaScriptHandler? {
        val pageIndex = annotation.pageIndex
        // Detached annotations or a negative page index are logged and give no handler.
        return if (annotation.isAttached && pageIndex >= 0) {
            getProvider(document.getProviderIndexForPage(pageIndex))
        } else {
            PdfLog.e("PSPDFKit.JavaScript", "Error executing javascript action for annotation %s. Annotation was not attached to document.", annotation)
            null
        }
    }

    private fun updateJavaScriptStatus() {
        // Disabled maps to DISABLED whatever quiet mode is; enabled maps to ENABLED_QUIET_MODE
        // when quiet mode is set, else ENABLED.
        document.nativeDocument.setJavascriptStatus(if (enabled)
            if (isQuietMode) NativeDocumentJavaScriptStatus.ENABLED_QUIET_MODE else NativeDocumentJavaScriptStatus.ENABLED
        else
            NativeDocumentJavaScriptStatus.DISABLED)
    }
}
