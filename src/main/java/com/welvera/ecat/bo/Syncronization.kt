/*
 * Id plus a date string, with shared Joda formatters for the web-service and database timestamp
 * layouts.
 */
package com.welvera.ecat.bo

import java.io.Serializable

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

data class Syncronization(
        private val id: Long = 0,

        private val date: String = Syncronization.databaseDateTimeFormat.print(System.currentTimeMillis())) : Serializable {

    fun getId() = id

    fun getDate() = date

    companion object {
        // 2013-06-12T07:26:25.2023456Z
        val webServiceDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'")

        /**
         * The constructor's default date uses this formatter, so each record built without a date
         * stamps the current time, cut to whole seconds.
         */
        val databaseDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    }
}
