/*
 * Serializable category record; order and market are var so they can change after construction, as
 * updateOrder does for order.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class Category(
    val id: Long = 0,
    val parentId: Long? = null,
    val level: Long = 0,
    val brand: Long? = null,
    val image: String? = null,
    val status: String? = null,
    val flagType: Long = 0,
    val flagValidFrom: String? = null,
    val flagValidUntil: String? = null,
    var order: Long = 0,
    val imageSize: Long = 0,
    var market: Long = 0
): Serializable {
    // Known category ids get a fixed sort position; all others sort last.
    fun updateOrder() {
        // Overwrites any previous order, e.g. id 970779 becomes 3, sorting after 2502 at 0 when
        // ascending.
        order = when(id) {
            2502L -> 0
            2504L -> 1
            1233723L -> 2
            970779L -> 3
            2505L -> 4
            2503L -> 5
            else -> Long.MAX_VALUE
        }
    }
}
