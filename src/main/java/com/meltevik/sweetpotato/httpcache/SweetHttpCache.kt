/*
 * Maps each request to a SHA-256 key over its method, URL, headers and body, and keeps entries
 * under that key in a SweetHttpCacheStore. get returns an entry only while it is younger than the
 * caller's maximum age.
 */
package com.meltevik.sweetpotato.httpcache

import okhttp3.Request
import okio.Buffer
import java.security.MessageDigest

/**
 * The answers of requests in a [SweetHttpCacheStore], keyed by the request's method, URL, headers
 * and body.
 */
class SweetHttpCache(private val store: SweetHttpCacheStore) {

    /** The stored answer when younger than [maxAgeMillis], else null. */
    fun get(request: Request, maxAgeMillis: Long): SweetHttpCacheStore.Entry? {
        // A key with no stored entry is a plain miss.
        val entry = store.get(key(request)) ?: return null
        val age = System.currentTimeMillis() - entry.timestampMillis
        // The upper bound is exclusive: with maxAgeMillis 60000, an entry 30000 ms old is
        // returned, one 60000 ms old is not. A negative age, from a clock set back, is also a
        // miss.
        return if (age in 0 until maxAgeMillis) entry else null
    }

    fun put(request: Request, code: Int, contentType: String?, body: ByteArray) {
        store.put(key(request), SweetHttpCacheStore.Entry(System.currentTimeMillis(), code, contentType, body))
    }

    fun remove(request: Request) {
        store.remove(key(request))
    }

    private fun key(request: Request): String {
        // A new digest on each call, since a MessageDigest instance must not be shared between
        // threads.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(request.method.toByteArray())
        digest.update(request.url.toString().toByteArray())
        // Sorting the names makes the key independent of header order, so two requests that differ
        // only in that order share one entry.
        request.headers.names().sorted().forEach { name ->
            digest.update("\n$name=${request.headers.values(name)}".toByteArray())
        }
        request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            digest.update(buffer.readByteArray())
        }
        // Each byte becomes two lowercase hex digits, 64 characters in all, which the store uses
        // as the file name.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
