package com.meltevik.sweetpotato.exception

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * True when this throwable, or one of its causes, comes from a missing or broken network
 * connection rather than from the server's answer or the app.
 */
fun Throwable.isAConnectivityProblem(): Boolean {
    var current: Throwable? = this
    while (current != null) {
        when (current) {
            is UnknownHostException, is ConnectException, is NoRouteToHostException,
            is SocketTimeoutException, is SocketException, is SSLException -> return true
        }
        current = current.cause.takeIf { it !== current }
    }
    return false
}
