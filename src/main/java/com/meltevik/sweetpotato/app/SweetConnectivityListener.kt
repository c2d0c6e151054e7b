/*
 * Registers a default-network callback as soon as it is constructed and turns its onAvailable and
 * onLost events into notifyServices calls, which subclasses override. isWifiConnected instead
 * queries the active network each time it is called.
 */
package com.meltevik.sweetpotato.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Follows the default network and tells [notifyServices] each time connectivity is gained or lost.
 */
open class SweetConnectivityListener(context: Context) {

    /**
     * Taken from the application context, so the listener keeps no reference to the context it was
     * given.
     */
    private val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyServices(true)
            override fun onLost(network: Network) = notifyServices(false)
        })
    }

    open fun notifyServices(hasConnectivity: Boolean) {
    }

    /**
     * False when there is no active network or no capabilities, since the null-safe chain is
     * compared to true.
     */
    fun isWifiConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
