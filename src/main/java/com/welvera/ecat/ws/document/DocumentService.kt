/*
 * Declares the Retrofit calls to the documentation API. Both calls send the country in a header
 * and an optional language as a query parameter; one lists documents, the other returns Long
 * values for a search text.
 */
package com.welvera.ecat.ws.document

import com.welvera.ecat.bo.ProductDocument

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface DocumentService {

    @GET("documents")
    fun getDocuments(@Header("X-DokuApp-Country") countryCode: String, @Query("language") language: String?) : Call<List<ProductDocument>>

    @GET("documents/search")
    fun getSearchDocuments(@Header("X-DokuApp-Country") countryCode: String, @Query("text") searchQuery: String, @Query("language") language: String?) : Call<List<Long>?>

}
