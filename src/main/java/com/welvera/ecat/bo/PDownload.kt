/*
 * Immutable serializable record tying product, document and download ids to a market.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class PDownload(
    val id: Long = 0L,
    val rrder: Long = 0L,
    val market: Long = 0L,
    val documentId: Long = 0L,
    val productId: Long = 0L,
    val downloadId: Long = 0L
) : Serializable
