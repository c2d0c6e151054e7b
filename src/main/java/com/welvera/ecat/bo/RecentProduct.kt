/*
 * Product id plus an order value that defaults to construction time in milliseconds.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class RecentProduct(
        val id: Long = 0,

        val order: Long = System.currentTimeMillis()) : Serializable
