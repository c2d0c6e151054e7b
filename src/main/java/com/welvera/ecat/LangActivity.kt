package com.welvera.ecat

import com.welvera.ecat.fragment.LangFragment
import com.meltevik.sweetpotato.annotation.SweetActionBarAnnotation
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation

/**
 * Hosts [LangFragment] under a toolbar with the up arrow; the fragment adds the OK action to its menu.
 */
@SweetActivityAnnotation(
    contentViewId = R.layout.activity_base_light,
    fragmentClass = LangFragment::class,
    fragmentPlaceholderId = R.id.fragment_container_layout
)
@SweetActionBarAnnotation(
    actionBarBehavior = SweetActionBarAnnotation.ActionBarBehavior.Up,
    toolbarId = R.id.toolbar
)
class LangActivity : EcatActivity()
