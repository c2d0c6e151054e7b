/*
 * Serializable value holding a feature's id, type string and market id.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class Feature(
    val id: Long = 0,
    val type: String? = null,
    val market: Long = 0
) : Serializable
