/*
 * Serializable product record whose unit is derived from the free-text baseUnit field, falling
 * back to SET when that field is absent or unrecognised.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class Product(
    val id: Long = 0,
    val ean: String? = null,
    val categoryId: Long = 0,
    val reference: String? = null,
    val priorityImage: Long = 0,
    val baseUnit: String? = null,
    val brand: String? = null,
    val packQuantity: Long = 0,
    val marketStatus: String? = null,
    val priceQuantity: Long = 0,
    val priceCurrency: String? = null,
    val price: Double = 0.0,
    val priceGroup: String? = null,
    val priceUnit: String? = null,
    val eNumber: String? = null,
    val order: Long = 0,
    val flagType: Long = 0,
    val flagValidFrom: String? = null,
    val flagValidUntil: String? = null,
    val zpl: Int = 0,
    val market: Long = 0
): Serializable {
    /**
     * Computed on every access, not stored; a null baseUnit becomes SET through the elvis default.
     */
    val unit: Unit
        get() {
            return try {
                // valueOf needs an exact, case-sensitive constant name, so "meter" or "M" throws
                // and ends in the catch with SET.
                Unit.valueOf(baseUnit ?: "SET")
            } catch (e: Exception) {
                Unit.SET
            }
        }

    enum class Unit {
        PART, SET, METER, PAIR
    }
}
