/*
 * The splash runs onRetrieveModelCustom on the IO dispatcher inside its lifecycle scope. It then
 * records its class as initialised, which is what isInitialized checks, and calls finishActivity
 * unless it is already finishing. The process-wide set of initialised classes lets the base
 * activities marked EscapeToRedirectorAnnotation tell whether any splash has completed.
 */
package com.meltevik.sweetpotato.appcompat.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation
import com.meltevik.sweetpotato.app.SweetActivityController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import kotlin.reflect.KClass

/**
 * The splash (the redirector): runs [onRetrieveModelCustom] in the background, marks itself
 * initialised, then [finishActivity] starts [getNextActivity] and finishes.
 */
abstract class SweetSplashscreenActivity<A : SweetActivityAggregate> : AppCompatActivity() {

    /**
     * Created only by the controller's interceptor. No fallback aggregate is made and setUp is not
     * called here.
     */
    var aggregate: A? = null
        private set

    abstract fun getNextActivity(): KClass<out AppCompatActivity>

    /** The splash's work, off the UI thread. */
    open fun onRetrieveModelCustom() {
    }

    /**
     * Open so a subclass can change how the next screen starts. By default it finishes after
     * starting the next activity, so back does not return to the splash.
     */
    open fun finishActivity() {
        startActivity(Intent(this, getNextActivity().java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SweetActivityController.observe(lifecycle, { this }, null)
        @Suppress("UNCHECKED_CAST")
        aggregate = SweetActivityController.activityInterceptor?.instantiateActivityAggregate(this,
            javaClass.getAnnotation(SweetActivityAnnotation::class.java),
            javaClass.getAnnotation(SweetActionBarAnnotation::class.java)) as A?
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) { onRetrieveModelCustom() }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                // The failure is reported as not recoverable, but the flow continues: the splash
                // is still marked initialised and moves on.
                SweetActivityController.exceptionHandler?.reportIssueIfNecessary(false, throwable)
            }
            // The key is the concrete subclass's KClass, so isInitialized turns true as soon as
            // any splash class reaches this point.
            this@SweetSplashscreenActivity::class.markAsInitialized(true)
            // Avoids starting the next activity when the splash is already finishing, for example
            // after the user left it during the work.
            if (!isFinishing) {
                finishActivity()
            }
        }
    }

    companion object {

        /**
         * Synchronised because markAsInitialized may be called from any thread. Adding the same
         * class twice leaves one entry, and false removes only that class.
         */
        private val initializedSplashes: MutableSet<KClass<*>> = Collections.synchronizedSet(HashSet())

        /** Marks whether the splash of this class has done its work in this process. */
        fun KClass<out SweetSplashscreenActivity<*>>.markAsInitialized(initialized: Boolean) {
            if (initialized) initializedSplashes.add(this) else initializedSplashes.remove(this)
        }

        /** True once a splash has done its work in this process. */
        fun isInitialized(): Boolean = initializedSplashes.isNotEmpty()
    }
}
