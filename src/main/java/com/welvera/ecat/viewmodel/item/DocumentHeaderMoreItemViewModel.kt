/*
 * Holds the resources that style one document-type header: its label text and color, its more icon
 * and color, and its background.
 */
package com.welvera.ecat.viewmodel.item

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvera.ecat.bo.ProductDocument
import java.io.Serializable

data class DocumentHeaderMoreItemViewModel(
    val productDocumentType: ProductDocument.ProductDocumentType,
    @StringRes val stringRes: Int,
    @ColorRes val stringColorRes: Int,
    @DrawableRes val moreDrawableRes: Int,
    @ColorRes val moreColorRes: Int,
    @DrawableRes val backgroundRes: Int
) : Serializable
