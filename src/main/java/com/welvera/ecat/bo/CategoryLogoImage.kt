package com.welvera.ecat.bo

import java.io.Serializable

/**
 * {@link CategoryLogoImage} est le logo d'une catégorie, dépendant de la langue
 */


data class CategoryLogoImage(
    val id: Long = 0,
    val categoryId: Long = 0,
    val language: Long = 0,
    val type: String? = null,
    val name: String? = null,
    val style: String? = null,
    val size: Long = 0
) : Serializable
