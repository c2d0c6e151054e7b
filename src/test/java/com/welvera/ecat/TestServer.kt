package com.welvera.ecat

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Test support: one replacement server per JVM, named by the setting ecat.server before the app reads it. */
object TestServer {

    @JvmStatic
    @Synchronized
    fun start(): String = System.getProperty("ecat.server")
        ?: StubServer.start().baseUrl().also { System.setProperty("ecat.server", it) }

    /** Runs the main looper until [done] holds (background work answering on the main thread), 10 s at most. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}

/** Runs the main looper (its clock moving) while background work goes on, until [found] gives a value other than false. */
internal fun <T> waitFor(found: () -> T?): T {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        found()?.let { if (it != false) return it }
        Thread.sleep(100)
    }
    throw AssertionError("not reached in 15 s")
}

/** The next screen started, which must be of that type. */
internal fun nextStarted(type: Class<*>) =
    waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.also { assertEquals(type.name, it.component?.className) }
