package com.pspdfkit.framework

/**
 * Generates unique ids.
 */
internal interface IdGenerator {

    /**
     * Creates a unique id.
     */
    fun generateId(): String
}
