/*
 * Holds one document's file name, URL, size, language and market as a serializable value, and
 * gives the file name URL-encoded.
 */
package com.welvera.ecat.bo

import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * {@link Document} Référentiel des documents
 */
data class Document(
    val id: Long = 0,
    val type: String? = null,
    val file: String? = null,
    val url: String? = null,
    val size: Long = 0,
    val language: Long = 0,
    val market: Long = 0
) : Serializable {

    /**
     * URLEncoder.encode with UTF-8 escapes reserved characters and turns spaces into "+", so "a
     * b.pdf" becomes "a+b.pdf".
     */
    @Throws(UnsupportedEncodingException::class)
    fun getEncodingName(): String {
        // Names are URL encoded
        return URLEncoder.encode(file, "UTF-8")
    }
}
