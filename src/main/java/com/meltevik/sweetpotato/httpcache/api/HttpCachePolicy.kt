package com.meltevik.sweetpotato.httpcache.api

import java.util.concurrent.TimeUnit

/**
 * How a call uses the cache: cache first, a stored answer being served while younger than
 * [maxAgeMillis], the network being asked otherwise.
 */
class HttpCachePolicy private constructor(val maxAgeMillis: Long) {

    fun expireAfter(duration: Long, unit: TimeUnit): HttpCachePolicy = HttpCachePolicy(unit.toMillis(duration))

    companion object {
        /** Cache first, never expiring unless [expireAfter] says otherwise. */
        val cacheFirst = HttpCachePolicy(Long.MAX_VALUE)
    }
}
