/*
 * Serializable record linking one product id to a referenced product id.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class Accessory(
    val id: Long = 0,
    val productId: Long = 0,
    val referencedProductId: Long = 0,
    val type: Long = 0,
    val market: Long = 0

) : Serializable
