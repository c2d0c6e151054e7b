/*
 * Serializable record attaching a feature to a product per market; the Int flags default to 1,
 * onlyValue to 0.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class PFeature(
    val id: Long = 0L,
    val productId: Long = 0L,
    val featureId: Long = 0L,
    val dataType: Long = 0L,
    val displayWeb: Int = 1,
    val displayTT: Int = 1,
    val filterable: Int = 1,
    val onlyValue: Int = 0,
    val market: Long = 0L
) : Serializable
