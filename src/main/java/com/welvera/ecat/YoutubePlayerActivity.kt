/*
 * Declares the rotatable activity that shows YoutubePlayerFragment inside a dark layout without a
 * toolbar.
 */
package com.welvera.ecat

import com.welvera.ecat.fragment.YoutubePlayerFragment
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation

@SweetActivityAnnotation(
    contentViewId = R.layout.activity_base_no_toolbar_dark,
    fragmentClass = YoutubePlayerFragment::class,
    fragmentPlaceholderId = R.id.fragment_container_layout,
    canRotate = true
)
class YoutubePlayerActivity: EcatActivity()
