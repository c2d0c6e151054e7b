package com.meltevik.sweetpotato.lifecycle

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base view model of the binding fragments; it remembers whether its model has been computed, so a
 * fragment that survives configuration changes does not compute it again.
 */
open class SweetViewModel(application: Application) : AndroidViewModel(application) {

    @Volatile
    internal var isModelComputed = false
}
