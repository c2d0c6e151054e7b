/*
 * Holds one carousel photo, an optional base URL, and its selection state.
 */
package com.welvera.ecat.viewmodel.item

import com.welvera.ecat.bo.PImage
import java.io.Serializable

data class ProductCarouselPhotoItemViewModel(
    val imageBaseUrl: String?,
    val image: PImage,
    val isSelected: Boolean,
) : Serializable
