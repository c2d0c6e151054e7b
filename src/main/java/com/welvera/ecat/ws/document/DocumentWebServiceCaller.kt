/*
 * Builds one Retrofit client for the documentation API and offers blocking calls on it.
 * Initialisation creates a Jackson mapper that ignores unknown fields, an OkHttp client with a
 * disk cache interceptor, and the DocumentService proxy. Document lists are fetched cache-first
 * with a two-hour expiry and can be evicted per country and language. Searches always go to the
 * network and are checked for an HTTP success code.
 */
package com.welvera.ecat.ws.document

import android.content.Context

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.welvera.ecat.bo.ProductDocument
import com.welvera.ecat.ws.APINetworkConstants
import com.meltevik.sweetpotato.httpcache.SweetCacheInterceptor
import com.meltevik.sweetpotato.httpcache.SweetHttpCache
import com.meltevik.sweetpotato.httpcache.SweetHttpCacheStore
import com.meltevik.sweetpotato.httpcache.api.HttpCachePolicy
import com.meltevik.sweetpotato.httpcache.exception.CallException
import com.meltevik.sweetpotato.httpcache.retrofit.executeWithCachePolicy
import com.meltevik.sweetpotato.httpcache.retrofit.deleteCache

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.component.KoinComponent

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Used to call the Documentation WebService.
 */
object DocumentWebServiceCaller : KoinComponent {

    private const val CACHE_SIZE = 1L * 1024L * 1024L // 1 MB

    /**
     * Resolved from Koin on first use, which happens inside init through sweetCacheInterceptor, so
     * Koin must provide a Context before this object is first touched.
     */
    private val context: Context by lazy { getKoin().get<Context>() }

    // Custom ObjectMapper
    private val objectMapper: ObjectMapper

    // Retrofit
    private val retrofit: Retrofit

    // Services
    private val documentService: DocumentService

    init {
        // HTTP logger
        val interceptor = HttpLoggingInterceptor()
        // Level NONE keeps the logger in the chain but makes it log nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        // Object mapper
        objectMapper = ObjectMapper().apply {
            registerKotlinModule()
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // Dates carry no zone suffix and are parsed in the default time zone of
            // SimpleDateFormat.
            dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        }

        // Retrofit
        val builder = OkHttpClient.Builder()
        builder.addNetworkInterceptor(interceptor)
        // As an application interceptor, the cache runs before network interceptors such as the
        // logger.
        builder.addInterceptor(sweetCacheInterceptor())
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        val client = builder.build()

        retrofit = Retrofit.Builder().apply {
            baseUrl(APINetworkConstants.BASE_URL_DOCUMENT)
            addConverterFactory(JacksonConverterFactory.create(objectMapper))
            client(client)
        }.build()

        // Services
        documentService = retrofit.create(DocumentService::class.java)
    }

    private fun sweetCacheInterceptor() : Interceptor {
        val cacheFolder = context.applicationContext.cacheDir
        // The cache lives in the app cache directory, capped at CACHE_SIZE.
        val cacheStore = SweetHttpCacheStore(cacheFolder, CACHE_SIZE, 135)
        val sweetHttpCache = SweetHttpCache(cacheStore)
        return SweetCacheInterceptor(sweetHttpCache)
    }

    /**
     * Throws a CallException when the response is not successful.
     */
    private fun checkResponseCode(isSuccessful: Boolean) {
        if (!isSuccessful) {
            throw CallException("The response body has an error")
        }
    }

    /**
     * Return all the documents :
     * Need to specify the header country code and the needed language.
     */
    @Throws(CallException::class, IOException::class)
    fun getDocuments(countryCode: String, language: String?): List<ProductDocument>? {

        // Get and execute
        val stream: InputStream = retrofit.executeWithCachePolicy(
                HttpCachePolicy.cacheFirst.expireAfter(2, TimeUnit.HOURS),
                documentService.getDocuments(countryCode, language).request()
        )
        // The stream is read into a typed list by the shared mapper; unlike getSearchDocuments,
        // this method makes no checkResponseCode step.
        return objectMapper.readValue(stream, object : TypeReference<List<ProductDocument>>(){})
    }

    /**
     * Reset the cached url for our @GET call to getDocuments
     */
    fun clearGetDocumentsCache(countryCode: String, language: String?) {
        // Rebuilding the request with the same arguments targets the entry that getDocuments
        // stored for that country and language.
        retrofit.deleteCache(
            documentService.getDocuments(countryCode, language).request()
        )
    }

    /**
     * Return the searched documents :
     * Each time this is call we fetch the result throw internet connexion so we don't cache it
     */
    @Throws(CallException::class, IOException::class)
    fun getSearchDocuments(searchQuery: String, countryCode: String, language: String?): List<Long>? {
        val call = documentService.getSearchDocuments(countryCode, searchQuery, language)
        // execute blocks the calling thread, so this must run off the Android main thread.
        val response = call.execute()
        checkResponseCode(response.isSuccessful)
        // body can still be null after the success check, which is why the return type is
        // nullable.
        return response.body()
    }
}
