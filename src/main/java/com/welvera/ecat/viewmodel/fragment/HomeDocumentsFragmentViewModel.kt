/*
 * Holds the home documents screen's Groupie group list, an optional recents section and a
 * placeholder resource id, both starting null.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import com.meltevik.sweetpotato.lifecycle.SweetViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class HomeDocumentsFragmentViewModel(application: Application) : SweetViewModel(application) {

    val items: MutableList<Group> = mutableListOf()
    var searchPlaceholderRes: Int? = null

    var recentsSection: Section? = null

}
