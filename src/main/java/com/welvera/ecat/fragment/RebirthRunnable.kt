/*
 * Restarts the whole app process through ProcessPhoenix, using the fragment's current context.
 */
package com.welvera.ecat.fragment

import com.jakewharton.processphoenix.ProcessPhoenix

class RebirthRunnable(private val restartRunnable: LangRestartRunnable) : Runnable {
    override fun run() {
        ProcessPhoenix.triggerRebirth(restartRunnable.fragment.context)
    }
}
