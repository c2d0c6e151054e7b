package com.welvera.ecat

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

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
