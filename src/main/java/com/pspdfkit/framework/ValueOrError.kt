/*
 * Pairs an optional string value with an optional error string.
 */
package com.pspdfkit.framework

internal class ValueOrError(
    val value: String?,
    val error: String?
)
