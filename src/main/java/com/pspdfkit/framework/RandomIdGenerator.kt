/*
 * Implements IdGenerator with a new random UUID string on each call.
 */
package com.pspdfkit.framework

import java.util.UUID

internal class RandomIdGenerator : IdGenerator {
    override fun generateId(): String = UUID.randomUUID().toString()
}
