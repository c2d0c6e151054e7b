/*
 * Holds a product document and its title colour resource for a video list item.
 */
package com.welvera.ecat.viewmodel.item

import androidx.annotation.ColorRes

import com.welvera.ecat.bo.ProductDocument

import java.io.Serializable

data class VideoItemViewModel(val document: ProductDocument,@ColorRes val titleColorRes: Int) : Serializable
