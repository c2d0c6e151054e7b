package com.welvera.ecat.bo

import java.io.Serializable

/**
 * Data class for Language
 */
data class Language(

    val id: Long = 0,
    val value: Long = 0,
    val name: String? = null) : Serializable
