package com.welvera.ecat.bo

import java.io.Serializable

/**
 * {@link CategoryName} est le nom d'une catégorie, dépendant de la langue
 */

data class CategoryName(
    val id: Long = 0,
    val categoryId: Long = 0,
    val value: String? = null,
    val language: Long = 0
) : Serializable
