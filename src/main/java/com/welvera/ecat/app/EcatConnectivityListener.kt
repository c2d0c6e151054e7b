/*
 * Plugs into the library's connectivity monitoring, overriding the hook through which services are
 * notified whenever Internet connectivity changes.
 */
package com.welvera.ecat.app

import android.content.Context

import com.meltevik.sweetpotato.app.SweetApplication
import com.meltevik.sweetpotato.app.SweetConnectivityListener

/**
 * Listener for monitoring the Internet connectivity
 */
class EcatConnectivityListener(context: Context) : SweetConnectivityListener(context) {

    override fun notifyServices(hasConnectivity: Boolean) {
        if (!SweetApplication.isOnCreatedDone()) {
        }
    }
}
