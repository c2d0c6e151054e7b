/*
 * Answers requests carrying an HttpCachePolicy tag from SweetHttpCache without touching the
 * network while the stored entry is young enough, and otherwise calls the network and stores each
 * successful answer before handing it on. The cache decides freshness; this class only builds
 * responses from stored entries and writes new ones.
 */
package com.meltevik.sweetpotato.httpcache

import com.meltevik.sweetpotato.httpcache.api.HttpCachePolicy
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Serves the calls tagged with an [HttpCachePolicy] from the cache while the stored answer is
 * fresh, and stores their successful network answers; other calls pass through.
 */
class SweetCacheInterceptor(val cache: SweetHttpCache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests tagged with a policy, as executeWithCachePolicy does, use the cache; any
        // other request goes straight on unchanged.
        val policy = request.tag(HttpCachePolicy::class.java) ?: return chain.proceed(request)

        // A hit returns a response built from the stored code, content type and body; the real
        // headers and protocol are not kept, so HTTP/1.1 is fixed here.
        cache.get(request, policy.maxAgeMillis)?.let { entry ->
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(entry.code)
                .message("OK (cache)")
                .body(entry.body.toResponseBody(entry.contentType?.toMediaTypeOrNull()))
                .build()
        }

        val response = chain.proceed(request)
        // Unsuccessful answers are passed on without being stored, so an error is never served
        // from the cache later.
        if (!response.isSuccessful) return response
        val contentType = response.body?.contentType()
        // The body can be read only once, so it is held fully in memory and rebuilt at the return;
        // a missing body is stored as empty.
        val bytes = response.body?.bytes() ?: ByteArray(0)
        cache.put(request, response.code, contentType?.toString(), bytes)
        return response.newBuilder().body(bytes.toResponseBody(contentType)).build()
    }
}
