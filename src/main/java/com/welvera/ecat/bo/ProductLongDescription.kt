/*
 * Holds one language's long description text for a product and exposes its id, product id and text
 * through ProductDescription's properties.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class ProductLongDescription(val id: Long = 0, val productId: Long = 0, val value: String? = null, val language: Long = 0) : Serializable, com.welvera.ecat.bo.ProductDescription {
    override val productDescriptionId: Long
        get() = id

    override val productDescriptionProductId: Long
        get() = productId

    override val productDescriptionValue: String?
        get() = value
}
