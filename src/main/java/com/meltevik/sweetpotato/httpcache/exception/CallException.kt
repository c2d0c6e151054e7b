package com.meltevik.sweetpotato.httpcache.exception

/**
 * A call answered with an unsuccessful response.
 */
class CallException(message: String) : Exception(message)
