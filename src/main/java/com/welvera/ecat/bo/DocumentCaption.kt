package com.welvera.ecat.bo

import java.io.Serializable

/**
 * {@link DocumentCaption} est la caption d'un document, dépendant de la langue
 */

data class DocumentCaption(
    val id: Long = 0,
    val documentId: Long = 0,
    val value: String? = null,
    val language: Long = 0
) : Serializable
