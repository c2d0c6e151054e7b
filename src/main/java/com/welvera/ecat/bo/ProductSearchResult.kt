/*
 * Immutable, serializable search hit with a product id, reference, short description and category
 * id, read through explicit getters because the properties are private.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class ProductSearchResult (
        private val id: Long = 0,

        private val reference: String? = null,

        private val shortDescription: String? = null,

        private val categoryId: Long = 0) : Serializable {
    fun getId() = id

    fun getReference() = reference

    fun getShortDescription() = shortDescription

    fun getCategoryId() = categoryId
}
