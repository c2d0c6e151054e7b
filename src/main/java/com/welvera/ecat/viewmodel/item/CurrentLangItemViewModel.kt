/*
 * Serializable pair of a display title and a language value.
 */
package com.welvera.ecat.viewmodel.item

import java.io.Serializable

data class CurrentLangItemViewModel(
    val title: String,
    val lang: String
) : Serializable
