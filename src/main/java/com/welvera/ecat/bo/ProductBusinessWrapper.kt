/*
 * Wraps an immutable product with mutable category, image and description fields; name uses the
 * first added description, else the product reference.
 */
package com.welvera.ecat.bo

import android.text.TextUtils
import java.io.Serializable

data class ProductBusinessWrapper(
        val product: Product,
        var categoryBusinessWrapper: CategoryBusinessWrapper? = null,
        var image: PImage? = null,
        var descriptions: MutableList<ProductDescription>? = null
) : Serializable {
    val name: String
        get() {
            val description = getDescription()

            // An empty or null description text also falls back, so name is never null; with no
            // reference it is "".
            return if (description != null && !TextUtils.isEmpty(description.productDescriptionValue)) {
                description.productDescriptionValue!!
            } else {
                product.reference ?: ""
            }
        }

    fun addDescription(description: ProductDescription) {
        // Created on first add; getDescription treats a null list and an empty one alike.
        if (descriptions == null) {
            descriptions = arrayListOf()
        }
        descriptions?.add(description)
    }

    private fun getDescription(): ProductDescription? {
        return if (descriptions.isNullOrEmpty()) null else descriptions!![0]
    }
}
