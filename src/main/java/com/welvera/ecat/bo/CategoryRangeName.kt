package com.welvera.ecat.bo

import java.io.Serializable

/**
 * {@link CategoryRangeName} est le nom de gamme d'une catégorie, dépendant de la langue
 */

data class CategoryRangeName(
    val id: Long = 0,
    val categoryId: Long = 0,
    val value: String? = null,
    val language: Long = 0
) : Serializable
