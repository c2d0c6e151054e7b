/*
 * Declares a single Retrofit GET endpoint that fetches zip file info, with country ISO code and
 * language sent as query parameters.
 */
package com.welvera.ecat.ws.ecat

import com.welvera.ecat.bo.ZipFileInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit services.
 */
interface EcatService {

    @GET("Sqlite/ZipIsoFileInfo")
    fun getZipIsoFileInfo (@Query("countryIsoCode")countryIsoCode: String, @Query("language") language: String): Call<ZipFileInfo>

}
