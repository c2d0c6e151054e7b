package com.meltevik.sweetpotato.lifecycle

/**
 * Thrown while retrieving a model that cannot be had; the screen then shows its error and retry.
 */
class ModelUnavailableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    constructor(cause: Throwable) : this(cause.message, cause)
}
