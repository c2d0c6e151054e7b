/*
 * Extends the library's fragment aggregate with typed access to the app's EcatApplication and its
 * EcatConnectivityListener, reached through the hosting activity's aggregate.
 */
package com.welvera.ecat.app

import com.welvera.ecat.EcatActivity
import com.welvera.ecat.EcatApplication
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate

import androidx.fragment.app.Fragment

class EcatFragmentAggregate(fragment: Fragment, fragmentAnnotation: Any?) :
    SweetFragmentAggregate(fragment, fragmentAnnotation) {

    fun getApplication(): EcatApplication? {
        // Each safe cast turns an unexpected host, aggregate or application type into null instead
        // of throwing.
        return (fragment.activity as? EcatActivity)?.aggregate?.let { it as? EcatActivityAggregate }?.application?.let { it as? EcatApplication }
    }

    fun getConnectivityListener(): EcatConnectivityListener? {
        return getApplication()?.connectivityListener?.let { it as? EcatConnectivityListener }
    }

}
