/*
 * Checks that the cache interceptor answers a repeated cache-first call from disk and goes back to
 * the network once the stored entry is older than the policy allows. A counting interceptor added
 * after the cache interceptor plays the server, so networkCalls grows only when a call gets past
 * the cache. All three calls reuse one request, so each one looks up the same cache entry.
 */
package com.meltevik.sweetpotato.httpcache

import com.meltevik.sweetpotato.httpcache.api.HttpCachePolicy
import com.meltevik.sweetpotato.httpcache.retrofit.executeWithCachePolicy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class SweetCacheInterceptorTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Incremented by network on each call that gets past the cache; the assertions expect 1 and
     * then 2.
     */
    private var networkCalls = 0

    /** Stands for the server: answers each call with its number. */
    private val network = Interceptor { chain ->
        networkCalls++
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("answer $networkCalls".toResponseBody()).build()
    }

    @Test
    fun servesAFreshEntryAndRefetchesAnExpiredOne() {
        // Order matters: the cache interceptor is added first, so it sees the request before
        // network and can answer without calling it. The store lives in the rule's temporary
        // folder with a limit of 1024 × 1024 bytes.
        val client = OkHttpClient.Builder()
            .addInterceptor(SweetCacheInterceptor(SweetHttpCache(SweetHttpCacheStore(folder.root, 1024L * 1024L))))
            .addInterceptor(network)
            .build()
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").client(client).build()
        val request = Request.Builder().url("http://localhost/documents").header("countryCode", "FR").build()
        fun call(policy: HttpCachePolicy) = retrofit.executeWithCachePolicy(policy = policy, request = request).reader().readText()

        assertEquals("answer 1", call(HttpCachePolicy.cacheFirst.expireAfter(1, TimeUnit.HOURS)))
        assertEquals("answer 1", call(HttpCachePolicy.cacheFirst.expireAfter(1, TimeUnit.HOURS)))
        assertEquals(1, networkCalls)

        // The entry written by the first call is now at least 30 ms old, so a 10 ms expiry treats
        // it as stale and the call reaches network, which answers with its second count.
        Thread.sleep(30)
        assertEquals("answer 2", call(HttpCachePolicy.cacheFirst.expireAfter(10, TimeUnit.MILLISECONDS)))
        assertEquals(2, networkCalls)
    }
}
