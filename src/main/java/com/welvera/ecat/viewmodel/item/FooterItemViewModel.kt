/*
 * Holds the text label shown in a footer row.
 */
package com.welvera.ecat.viewmodel.item

import java.io.Serializable

data class FooterItemViewModel(val label: String) : Serializable
