/*
 * Splash blocks in onRetrieveModelCustom on a latch that only the test opens. Until then, no next
 * activity may be started and the splashscreen must not report itself initialized. After the latch
 * opens, the test polls until NextActivity is started, then checks that the splash is finishing
 * and now reports itself initialized.
 */
package com.meltevik.sweetpotato.appcompat.app

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SweetSplashscreenActivityTest {

    class NextActivity : AppCompatActivity()

    class Splash : SweetSplashscreenActivity<SweetActivityAggregate>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun getNextActivity() = NextActivity::class

        override fun onRetrieveModelCustom() {
            // The timeout caps the wait at 5 seconds, so a latch that is never opened cannot hang
            // the test.
            workAllowed.await(5, TimeUnit.SECONDS)
        }
    }

    companion object {
        /**
         * Lives in the companion object so Splash can reach it. A CountDownLatch cannot be reset:
         * after countDown it stays open for any later test in this class.
         */
        val workAllowed = CountDownLatch(1)
    }

    @Test
    fun handsOnToTheNextActivityOnlyOnceItsWorkIsDone() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // peekNextStartedActivity looks without consuming, so the later check still sees the
        // started intent.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(SweetSplashscreenActivity.isInitialized())

        workAllowed.countDown()
        val deadline = System.currentTimeMillis() + 5000
        // The loop ends on a started activity or on the deadline without failing itself; the
        // assertEquals below reports a timeout as a missing NextActivity.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(NextActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
        // isInitialized is static, so it reflects the whole app rather than this splash instance.
        assertTrue(SweetSplashscreenActivity.isInitialized())
    }
}
