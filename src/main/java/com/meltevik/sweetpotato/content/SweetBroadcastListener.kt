package com.meltevik.sweetpotato.content

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * A local broadcast listener: the actions it takes and what it does with them.
 */
interface SweetBroadcastListener {

    fun getIntentFilter(): IntentFilter

    fun onReceive(context: Context?, intent: Intent?)
}
