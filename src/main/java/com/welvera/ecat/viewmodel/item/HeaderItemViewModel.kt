/*
 * Pairs a header's string resource with the drawable resource used for its background.
 */
package com.welvera.ecat.viewmodel.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

data class HeaderItemViewModel(@StringRes val stringRes: Int, @DrawableRes val backgroundRes: Int) : Serializable
