package com.pspdfkit.framework

import com.pspdfkit.annotations.actions.ActionSender

/**
 * Executes JavaScript during document display.
 */
interface JavaScriptController : AnnotationJavaScriptHandler, JavaScriptHost {

    /**
     * Adds the given JavaScript delegate to internal delegate registry.
     *
     * @param delegate delegate receiving JavaScript related events.
     */
    fun addDelegate(delegate: JavaScriptDelegate)

    /**
     * Removes the given JavaScript delegate from internal delegate registry.
     *
     * @param delegate delegate receiving JavaScript related events.
     */
    fun removeDelegate(delegate: JavaScriptDelegate)

    /**
     * Removes all delegates.
     */
    fun clearDelegates()

    /**
     * Executes the given JavaScript code associated with action [ActionSender]
     *
     * @param sender associated action sender
     * @return true if action was executed successfully, false otherwise.
     */
    fun executeActionScript(script: String, sender: ActionSender): Boolean

    /**
     * Initialises the JavaScript engine if JavaScript is enabled and the engine does not exist yet.
     *
     * @return true when JavaScript is enabled.
     */
    fun ensureInitialized(): Boolean
}
