/*
 * Describes a footer link by its string resource, its target URL and its analytics item name.
 */
package com.welvera.ecat.viewmodel.item

import androidx.annotation.StringRes

import java.io.Serializable

data class FooterLinkItemViewModel(
        @StringRes val stringRes: Int,
        val url: String,
        val analyticsItemName : String
) : Serializable
