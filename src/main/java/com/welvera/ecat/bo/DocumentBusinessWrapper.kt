package com.welvera.ecat.bo

import java.io.Serializable

/**
 * {@link DocumentBusinessWrapper} extrait de l'objet Document :
 * - les propriétés utilisées dans le business
 * - les collections de caption et de description
 */
data class DocumentBusinessWrapper(
    val document: Document,
    var descriptions: List<DocumentDescription>? = null,
    var captions: List<DocumentCaption>? = null
) : Serializable {

    // TODO get by language
    fun getCaption(): String {
        // Only the first caption counts, whatever its language. A null list, empty list or null
        // value gives "".
        return if (captions?.isNotEmpty() == true) {
            captions!![0].value ?: ""
        } else {
            ""
        }
    }

    // TODO get by language
    fun getDescription(): String {
        // Same rule as getCaption: first description only, "" otherwise.
        return if (descriptions?.isNotEmpty() == true) {
            descriptions!![0].value ?: ""
        } else {
            ""
        }
    }
}
