/*
 * The first onRetrieveModel call throws, so the activity should show its error screen with a
 * visible Retry button and leave the model unbound. The test finds that button by walking the view
 * tree, clicks it, and waits until onBindModel has run and the button is no longer shown.
 * waitUntil polls each condition, draining the main looper between checks.
 */
package com.meltevik.sweetpotato.appcompat.app

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.meltevik.sweetpotato.annotation.SweetLoadingAndErrorAnnotation
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate
import com.meltevik.sweetpotato.lifecycle.ModelUnavailableException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SweetLoadingAndErrorActivityTest {

    /** Its model is unavailable on the first attempt only. */
    @SweetLoadingAndErrorAnnotation
    class ModelActivity : SweetLoadingAndErrorActivity<SweetActivityAggregate, SweetFragmentAggregate>() {
        /**
         * Counts the onRetrieveModel calls: only the first throws, so the retry succeeds.
         */
        val attempts = AtomicInteger()
        var bound = false

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate because AppCompat activities refuse to start
            // without an AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override suspend fun onRetrieveModel() {
            if (attempts.incrementAndGet() == 1) throw ModelUnavailableException("No model yet")
        }

        override fun onBindModel() {
            bound = true
        }
    }

    @Test
    fun aModelFailureShowsTheErrorAndRetryBindsTheModel() {
        val activity = Robolectric.buildActivity(ModelActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        waitUntil { visibleRetry(content) != null }
        // The model must not be bound while the error is showing.
        assertFalse(activity.bound)

        visibleRetry(content)!!.performClick()
        waitUntil { activity.bound }
        // Once the model is bound, the error screen and its button are gone.
        assertTrue(visibleRetry(content) == null)
    }

    private fun visibleRetry(view: View): Button? = when {
        // isShown is false when the view or any ancestor is hidden, so a Retry button inside a
        // hidden error layout is never returned.
        !view.isShown -> null
        view is Button && view.text == "Retry" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { visibleRetry(view.getChildAt(it)) }
        else -> null
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            // check throws IllegalStateException once 5000 ms have passed without the condition
            // holding.
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(10)
            // Runs the tasks posted to the main looper, so results handed back to the main thread
            // take effect before the next check.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
