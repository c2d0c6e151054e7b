/*
 * Declares an EcatActivity whose annotation places ProductFragment into the fragment container of
 * the no-toolbar base layout.
 */
package com.welvera.ecat

import com.welvera.ecat.fragment.ProductFragment
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation

/**
 * Activity holding [ProductFragment].
 */
@SweetActivityAnnotation(
    contentViewId = R.layout.activity_base_no_toolbar,
    fragmentClass = ProductFragment::class,
    fragmentPlaceholderId = R.id.fragment_container_layout
)
class ProductActivity : EcatActivity()
