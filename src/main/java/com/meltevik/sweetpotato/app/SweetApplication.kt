/*
 * Fills SweetActivityController's shared state when the process starts. onCreate asks each
 * overridable hook in turn for the exception handler, the aggregate interceptor, the lifecycle
 * interceptors and the connectivity listener, then raises a flag. The companion holds that flag
 * and the screen-width constants, so callers that have no application instance can still reach
 * them.
 */
package com.meltevik.sweetpotato.app

import android.app.Application
import android.content.res.Resources

/**
 * Base application: installs the framework's interceptors, exception handler and connectivity
 * listener from the hooks below.
 */
abstract class SweetApplication : Application() {

    /**
     * Built from the device's smallest width, for example 411dp gives a smartphone and 600dp does
     * not.
     */
    class ApplicationConstants(private val smallestScreenWidthDp: Int) {
        /** Smartphones are the devices narrower than 600dp. */
        fun isSmartphone(): Boolean = smallestScreenWidthDp < 600
    }

    var connectivityListener: SweetConnectivityListener? = null
        private set

    protected open fun createConnectivityListener(): SweetConnectivityListener? = null

    protected open fun createActivityInterceptor(): SweetActivityInterceptor<*, *>? = null

    protected open fun createInterceptors(): List<SweetActivityController.Interceptor> = emptyList()

    /**
     * The default returns the logging handler already in the controller, so it keeps that handler.
     * Returning null turns reporting off, because every caller reaches the handler through a
     * null-safe call.
     */
    protected open fun createExceptionHandler(): SweetActivityController.ExceptionHandler? = SweetActivityController.exceptionHandler

    override fun onCreate() {
        super.onCreate()
        SweetActivityController.exceptionHandler = createExceptionHandler()
        SweetActivityController.activityInterceptor = createActivityInterceptor()
        // Clearing first leaves the list holding exactly what createInterceptors returned.
        SweetActivityController.interceptors.apply { clear(); addAll(createInterceptors()) }
        connectivityListener = createConnectivityListener()
        // Set only after every hook has run, so a true value means the controller is fully
        // configured.
        onCreatedDone = true
    }

    companion object {
        private var onCreatedDone = false

        /**
         * Resources.getSystem() reflects the device, not this app's resources. The lazy value is
         * computed once per process, so a later change in smallest width is not seen.
         */
        private val constants by lazy {
            ApplicationConstants(Resources.getSystem().configuration.smallestScreenWidthDp)
        }

        fun getApplicationConstants(): ApplicationConstants = constants

        fun isOnCreatedDone(): Boolean = onCreatedDone
    }
}
