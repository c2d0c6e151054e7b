/*
 * Switches personal data collection on or off in one call. Each method saves the choice in
 * EcatPreferencesManager, then toggles analytics through AnalyticsWrapper and Firebase Performance
 * Monitoring collection to match.
 */
package com.welvera.ecat.app

import android.content.Context

import com.google.firebase.perf.FirebasePerformance
import com.welvera.ecat.preferences.EcatPreferencesManager

import timber.log.Timber

/**
 * Enables or disables the collection of personal data.
 */
object GDPRWrapper {

    fun setPersonalDataCollectionDisabled(context: Context) {
        Timber.d("Disabling the personal data collection")
        // The preference is written first, so the stored choice is updated even if a later step
        // throws.
        EcatPreferencesManager.setPersonalDataEnabled(false)
        AnalyticsWrapper.getInstance().disableAnalytics(context)
        val firebasePerformance : FirebasePerformance = FirebasePerformance.getInstance()
        firebasePerformance.isPerformanceCollectionEnabled = false
    }

    fun setPersonalDataCollectionEnabled(context: Context) {
        Timber.d("Enabling the personal data collection")
        EcatPreferencesManager.setPersonalDataEnabled(true)
        AnalyticsWrapper.getInstance().enableAnalytics(context)
        val firebasePerformance : FirebasePerformance = FirebasePerformance.getInstance()
        firebasePerformance.isPerformanceCollectionEnabled = true
    }
}
