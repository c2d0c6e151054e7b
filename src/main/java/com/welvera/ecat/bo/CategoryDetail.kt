/*
 * Serializable text value for a category id in a language id.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class CategoryDetail(
    val id: Long = 0,
    val categoryId: Long = 0,
    val value: String? = null,
    val language: Long = 0

) : Serializable
