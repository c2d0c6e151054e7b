package com.welvera.ecat.widget

import android.content.Context

/**
 * Margins of the horizontal related-products list: those of LinearItemDecoration.
 */
class RelatedProductItemDecoration(context: Context) : LinearItemDecoration(context)
