/*
 * Serializable, immutable selection entry holding a position, title, image details, target item id
 * and language; the private properties are read through Java-style getters, while data-class
 * equality still compares all eight.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class Selection (
        private val id: Long = 0,

        private val position: Long = 0,

        private val title: String? = null,

        private val imageUrl: String? = null,

        private val imageFileName: String? = null,

        private val itemId: Long = 0,

        private val imageSize: Long = 0,

        private val language: Long = 0L) : Serializable {
    fun getId() = id

    fun getPosition() = position

    fun getTitle() = title

    fun getImageUrl() = imageUrl

    fun getImageFileName() = imageFileName

    fun getItemId() = itemId

    fun getImageSize() = imageSize

    fun getLanguage() = language
}
