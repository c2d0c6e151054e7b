/*
 * Immutable, serializable download entry; every property has a default, so an instance can be
 * built with no arguments.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class Download(
    val id: Long = 0,
    val categoryId: String? = null,
    val hierarchy: String? = null,
    val displayTab: String? = null,
    val catType: String? = null,
    val isManual: Int = 0,
    val forOldArticles: Int = 0,
    val mobileCat: Int = 0,
    val market: Long = 0
) : Serializable
