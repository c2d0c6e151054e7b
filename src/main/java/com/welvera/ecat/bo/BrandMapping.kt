/*
 * Serializable id-keyed pair of a brand and its mapped brand.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class BrandMapping(
        val id: Long = 0,
        val brand: String? = null,
        val mappedBrand: String? = null
) : Serializable
