package com.welvera.ecat.bo

import java.io.Serializable

/**
 * {@link DocumentDescription} est la description d'un document, dépendant de la langue
 */

data class DocumentDescription(
    val id: Long = 0,
    val documentId: Long = 0,
    val value: String? = null,
    val language: Long = 0
) : Serializable
