/*
 * Serializable search result: category id, names string and an integer count.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class CategorieSearchResult(
        val id: Long = 0,
        val categoryNames: String? = null,
        val count: Int = 0
) : Serializable
