/*
 * Serializable holder of an id and four optional text values named normal, old, accessory and
 * hidePrice; this class gives them no meaning and does no parsing.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class StatusRule (
        private val id: Long = 0,

        private val normal: String? = null,

        private val old: String? = null,

        private val accessory: String? = null,

        private val hidePrice: String? = null) : Serializable {

    fun getId(): Long = id

    fun getNormal(): String? = normal

    fun getOld(): String? = old

    fun getAccessory(): String? = accessory

    fun getHidePrice(): String? = hidePrice
}
