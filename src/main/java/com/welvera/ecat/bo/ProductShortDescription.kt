/*
 * Serializable short-description record that exposes its id, product id and text through the
 * ProductDescription properties; language is readable only through its own property.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class ProductShortDescription(
        val id: Long = 0,

        val productId: Long = 0,

        val value: String? = null,

        val language: Long = 0) : Serializable, ProductDescription {

    override val productDescriptionId: Long
        get() = id

    override val productDescriptionProductId: Long
        get() = productId

    override val productDescriptionValue: String?
        get() = value
}
