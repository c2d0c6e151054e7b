package com.welvera.ecat

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import com.downloader.PRDownloader
import com.meltevik.sweetpotato.app.SweetActivityController
import com.meltevik.sweetpotato.app.SweetActivityInterceptor
import com.meltevik.sweetpotato.app.SweetApplication
import com.meltevik.sweetpotato.app.SweetConnectivityListener
import com.welvera.ecat.app.AnalyticsInterceptor
import com.welvera.ecat.app.EcatConnectivityListener
import com.welvera.ecat.app.EcatInterceptor
import com.welvera.ecat.bo.ZipFileInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber
import java.util.Locale

/**
 * The application: Koin (the Android context for the preferences and web-service callers), logs, the
 * framework's interceptors and connectivity listener, downloads and background work.
 */
class EcatApplication : SweetApplication() {

    override fun createActivityInterceptor(): SweetActivityInterceptor<*, *>? = EcatInterceptor()

    override fun createInterceptors(): List<SweetActivityController.Interceptor> = listOf(AnalyticsInterceptor())

    override fun createConnectivityListener(): SweetConnectivityListener? = EcatConnectivityListener(this)

    override fun onCreate() {
        // Koin first: the preferences read by the interceptors and the screens inject the context.
        stopKoin()
        startKoin { androidContext(this@EcatApplication) }
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
        super.onCreate()
        PRDownloader.initialize(this)
        // Library manifests are not merged, so WorkManager's own initializer does not run.
        try {
            WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        } catch (alreadyInitialized: IllegalStateException) {
            Timber.d("WorkManager is already initialized")
        }
    }

    /**
     * A context whose resources use the given locale.
     */
    class LangContextWrapper(base: Context) : ContextWrapper(base) {
        companion object {
            fun wrap(context: Context, locale: Locale): ContextWrapper {
                Locale.setDefault(locale)
                val configuration = Configuration(context.resources.configuration)
                configuration.setLocale(locale)
                return LangContextWrapper(context.createConfigurationContext(configuration))
            }
        }
    }

    companion object {
        /** The latest information about the catalogue database on the server (size, last modification). */
        val zipIsoFileInfo = MutableLiveData<ZipFileInfo?>()

        private var currency = "EUR"

        /** The ISO 4217 code of the catalogue's prices. */
        fun getCurrency(): String = currency

        fun setCurrency(currency: String) {
            this.currency = currency
        }
    }
}
