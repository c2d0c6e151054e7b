package com.meltevik.sweetpotato.httpcache.retrofit

import com.meltevik.sweetpotato.httpcache.SweetCacheInterceptor
import com.meltevik.sweetpotato.httpcache.api.HttpCachePolicy
import com.meltevik.sweetpotato.httpcache.exception.CallException
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Executes the request with this Retrofit's client under the cache [policy] (the client must hold
 * a [SweetCacheInterceptor]) and returns the answer's body; an unsuccessful answer throws a
 * [CallException].
 */
@Throws(CallException::class, IOException::class)
fun Retrofit.executeWithCachePolicy(policy: HttpCachePolicy, request: Request): InputStream {
    val tagged = request.newBuilder().tag(HttpCachePolicy::class.java, policy).build()
    callFactory().newCall(tagged).execute().use { response ->
        if (!response.isSuccessful) {
            throw CallException("The call to ${request.url} answered ${response.code}")
        }
        return ByteArrayInputStream(response.body?.bytes() ?: ByteArray(0))
    }
}

/** Drops the stored answer of the request from the caches of this Retrofit's client. */
fun Retrofit.deleteCache(request: Request) {
    (callFactory() as? OkHttpClient)?.interceptors
        ?.filterIsInstance<SweetCacheInterceptor>()
        ?.forEach { it.cache.remove(request) }
}
