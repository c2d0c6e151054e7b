/*
 * Serializable image record for a product, per language and market, with type, name, style and
 * size.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class PImage(
    val id: Long = 0,
    val productId: Long = 0,
    val language: Long = 0,
    val type: String? = null,
    val name: String? = null,
    val style: String? = null,
    val size: Long = 0,
    val market: Long = 0
): Serializable
