package com.welvera.ecat.widget

import android.content.Context

/**
 * Margins of the horizontal strip of product photo thumbnails: those of LinearItemDecoration.
 */
class ProductCarouselPhotoItemDecoration(context: Context) : LinearItemDecoration(context)
