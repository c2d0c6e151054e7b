/*
 * Builds one Retrofit client over OkHttp, with an on-disk HTTP cache interceptor and a lenient
 * Jackson mapper, and uses it to fetch zip file info. Properties are initialized in declaration
 * order, and building the client already reads the injected context. getZipIsoFileInfo takes only
 * the request from EcatService, runs it through the cache-policy extension, and parses the result
 * with the shared mapper.
 */
package com.welvera.ecat.ws.ecat

import com.welvera.ecat.ws.APINetworkConstants
import android.content.Context
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.welvera.ecat.bo.ZipFileInfo
import com.meltevik.sweetpotato.httpcache.SweetCacheInterceptor
import com.meltevik.sweetpotato.httpcache.SweetHttpCache
import com.meltevik.sweetpotato.httpcache.SweetHttpCacheStore
import com.meltevik.sweetpotato.httpcache.api.HttpCachePolicy
import com.meltevik.sweetpotato.httpcache.exception.CallException
import com.meltevik.sweetpotato.httpcache.retrofit.executeWithCachePolicy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Caller used to get data on Ecat web services.
 */
object EcatWebServiceCaller : KoinComponent {

    /**
     * Resolved from Koin on first access, which happens while okHttpClient is built during object
     * initialization.
     */
    private val context: Context by inject()

    /**
     * 1024 * 1024 = 1,048,576, passed to the cache store as its size limit.
     */
    const val CACHE_SIZE = 1024 * 1024L // 1 Mo

    /**
     * Return a [SweetCacheInterceptor] based on [SweetHttpCache].
     */
    private fun sweetCacheInterceptor(): Interceptor {
        // The application context's cache directory is where the cache store is placed.
        val cacheDir = context.applicationContext.cacheDir
        val sweetHttpCacheStore = SweetHttpCacheStore(cacheDir, CACHE_SIZE)
        val sweetHttpCache = SweetHttpCache(sweetHttpCacheStore)
        return SweetCacheInterceptor(sweetHttpCache)
    }

    /**
     * Log interceptor.
     */
    private val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    /**
     * Object mapper used by the client to serialize and deserialize json.
     */
    val objectMapper: ObjectMapper = ObjectMapper().apply {
        registerKotlinModule()
        // Fields the ZipFileInfo class does not declare are ignored rather than failing
        // deserialization.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // The pattern carries no zone, so SimpleDateFormat interprets dates in the device's
        // default time zone.
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }

    /**
     * HTTP client.
     */
    private val okHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(logging)
            .addInterceptor(sweetCacheInterceptor())
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()

    /**
     * Responses are converted with the same objectMapper, against the base URL from
     * APINetworkConstants.
     */
    val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(APINetworkConstants.BASE_URL_ECAT)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .client(okHttpClient)
            .build()

    /**
     * Remote services.
     */
    val ecatService = retrofit.create(EcatService::class.java)

    /**
     * Network and cache failures surface as these exceptions, so callers must catch them.
     */
    @Throws(CallException::class, IOException::class)
    fun getZipIsoFileInfo(countryIsoCode: String, language: String): ZipFileInfo {
        // Cache-first policy whose cached entries expire after one hour.
        val httpCachePolicy = HttpCachePolicy.cacheFirst.expireAfter(1, TimeUnit.HOURS)
        // Only the Request is taken from the Retrofit Call, and that Call is never executed here;
        // the extension performs the request under the policy.
        val response = retrofit.executeWithCachePolicy(policy = httpCachePolicy, request = ecatService.getZipIsoFileInfo(countryIsoCode = countryIsoCode, language = language).request())
        return objectMapper.readValue(response, ZipFileInfo::class.java)
    }

}
