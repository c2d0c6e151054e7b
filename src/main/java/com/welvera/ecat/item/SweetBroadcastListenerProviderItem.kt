/*
 * Lets an item be asked to unregister its broadcast receiver from a given context.
 */
package com.welvera.ecat.item

import android.content.Context

interface SweetBroadcastListenerProviderItem {

    fun unregisterReceiver(context: Context)

}
