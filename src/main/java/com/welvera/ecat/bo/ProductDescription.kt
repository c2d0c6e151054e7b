/*
 * Read-only description contract; ProductBusinessWrapper uses its optional text as the product
 * name.
 */
package com.welvera.ecat.bo

interface ProductDescription {
    val productDescriptionId: Long
    val productDescriptionValue: String?
    val productDescriptionProductId: Long
}
