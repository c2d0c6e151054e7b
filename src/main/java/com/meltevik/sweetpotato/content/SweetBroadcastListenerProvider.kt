package com.meltevik.sweetpotato.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Implemented by a framework activity or fragment: its listener is registered on the
 * LocalBroadcastManager when it is created and unregistered when it is destroyed.
 */
interface SweetBroadcastListenerProvider {

    fun getBroadcastListener(): SweetBroadcastListener

    companion object {

        /** Registers the provider's listener now, for the lifetime of [owner]. */
        internal fun register(provider: SweetBroadcastListenerProvider, owner: LifecycleOwner, context: Context) {
            val listener = provider.getBroadcastListener()
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) = listener.onReceive(context, intent)
            }
            val manager = LocalBroadcastManager.getInstance(context.applicationContext)
            manager.registerReceiver(receiver, listener.getIntentFilter())
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        manager.unregisterReceiver(receiver)
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }
}
