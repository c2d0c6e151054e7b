package com.welvera.ecat.bo

import java.io.Serializable

/**
 * Mapping for old products ref new ref
 */
data class OldProductRef(
    val id: Long = 0L,
    val oldRef: String? = null,
    val newRef: String? = null
) : Serializable
