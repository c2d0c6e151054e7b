/*
 * Holds one news entry as an immutable, serializable record: text, image and full-image references
 * with their sizes, click targets, position and language.
 */
package com.welvera.ecat.bo

import java.io.Serializable

/**
 * Every property has a default, so News() with no arguments is valid.
 */
data class News(
    val id: Long = 0L,
    val position: Long = 0L,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val imageFileName: String? = null,
    val fullImageUrl: String? = null,
    val fullImageFileName: String? = null,
    val fullDescription: String? = null,
    val clickUrl: String? = null,
    val clickItemId: String? = null,
    val clickProductItemId: String? = null,
    val imageSize: Long = 0L,
    val imageFullSize: Long = 0L,
    val language: Long = 0L
) : Serializable
