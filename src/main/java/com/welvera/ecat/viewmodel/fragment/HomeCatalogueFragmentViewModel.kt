/*
 * Holds the home catalogue screen's Groupie content and settings: a group list, two optional
 * sections, the market rule, language, version and a placeholder string resource. Every nullable
 * field starts null until a caller sets it.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import com.welvera.ecat.bo.MarketRule
import com.meltevik.sweetpotato.lifecycle.SweetViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class HomeCatalogueFragmentViewModel(application: Application) : SweetViewModel(application) {

    /**
     * The list is created lazily on first access.
     */
    val items: MutableList<Group> by lazy { mutableListOf<Group>() }

    var marketRule: MarketRule? = null
    var currentLang: String? = null
    var version: String? = null

    var searchPlaceholderRes: Int? = null

    var databaseSection: Section? = null
    var recentsSection: Section? = null


}
