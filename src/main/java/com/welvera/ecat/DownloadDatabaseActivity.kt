/*
 * Declares an activity whose annotation names DownloadDatabaseFragment, a toolbar-less layout and
 * the container meant to hold it.
 */
package com.welvera.ecat

import com.welvera.ecat.fragment.DownloadDatabaseFragment
import com.meltevik.sweetpotato.annotation.SweetActivityAnnotation

@SweetActivityAnnotation(
	fragmentClass = DownloadDatabaseFragment::class,
	contentViewId = R.layout.activity_base_no_toolbar,
	fragmentPlaceholderId = R.id.fragment_container_layout
)
class DownloadDatabaseActivity : EcatActivity()
