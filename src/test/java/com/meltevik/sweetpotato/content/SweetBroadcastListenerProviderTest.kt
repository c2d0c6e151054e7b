/*
 * ListeningActivity supplies a listener that counts "ping" broadcasts. The test sends one through
 * the application's LocalBroadcastManager and expects exactly one receipt. It then takes the
 * activity through pause, stop and destroy, sends again, and expects the count to stay at one.
 * This shows the registration ends by the time the activity is destroyed, though not which
 * lifecycle step ends it.
 */
package com.meltevik.sweetpotato.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.meltevik.sweetpotato.appcompat.app.SweetActivityAggregate
import com.meltevik.sweetpotato.appcompat.app.SweetLoadingAndErrorActivity
import com.meltevik.sweetpotato.fragment.app.SweetFragmentAggregate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SweetBroadcastListenerProviderTest {

    class ListeningActivity : SweetLoadingAndErrorActivity<SweetActivityAggregate, SweetFragmentAggregate>(), SweetBroadcastListenerProvider {
        var received = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        /**
         * The listener holds no state of its own; each receipt increments the activity's counter.
         */
        override fun getBroadcastListener() = object : SweetBroadcastListener {
            override fun getIntentFilter() = IntentFilter("ping")
            override fun onReceive(context: Context?, intent: Intent?) {
                received++
            }
        }
    }

    @Test
    fun theListenerStopsWithItsOwner() {
        val controller = Robolectric.buildActivity(ListeningActivity::class.java).setup()
        val activity = controller.get()
        // LocalBroadcastManager keeps one instance per process, so this is the same manager the
        // activity's listener is registered with.
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())

        broadcasts.sendBroadcast(Intent("ping"))
        // LocalBroadcastManager.sendBroadcast only queues delivery on the main thread, so the
        // looper must be idled before received is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.received)

        // Takes the activity through its whole teardown; the assertion below only checks that
        // nothing is delivered after destroy.
        controller.pause().stop().destroy()
        broadcasts.sendBroadcast(Intent("ping"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.received)
    }
}
