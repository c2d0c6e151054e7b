/*
 * Holds one nullable feature for a list row; the last row hides its separator.
 */
package com.welvera.ecat.viewmodel.item

import android.view.View

import com.welvera.ecat.bo.FeatureBusinessWrapper

import java.io.Serializable

data class ProductFeatureItemViewModel(val feature: FeatureBusinessWrapper?, private val isLast: Boolean = false) : Serializable {
    /**
     * GONE also removes the separator's space.
     */
    fun getSeparatorVisivility() = if (isLast) View.GONE else View.VISIBLE
}
