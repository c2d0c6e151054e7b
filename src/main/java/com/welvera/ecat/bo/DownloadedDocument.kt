/*
 * Serializable record of a downloaded document whose name is stored URL-encoded and decoded only
 * when read.
 */
package com.welvera.ecat.bo

import java.io.Serializable
import java.net.URLDecoder

data class DownloadedDocument(
    val name: String = "",
    val id: Long? = null,
    val source: Int? = null,
    val title: String? = null,
    val url: String? = null,
    val order: Long? = System.currentTimeMillis()
) : Serializable {

    enum class DownloadedDocumentType(val id: Int) {
        Ecat(0),
        Mediahub(1);
    }

    /**
     * Decodes with UTF-8, turning '+' into a space; malformed percent escapes throw
     * IllegalArgumentException.
     */
    fun getDecodedName(): String = URLDecoder.decode(name, "UTF-8")
}
