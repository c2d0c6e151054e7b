/*
 * An open base class that stores a list of Groupie groups and a background colour.
 * `LangFragmentViewModel` extends it.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import com.welvera.ecat.R
import com.meltevik.sweetpotato.lifecycle.SweetViewModel
import com.xwray.groupie.Group

open class RecyclerFragmentViewModel(application: Application) : SweetViewModel(application) {

    val items: MutableList<Group> = mutableListOf()

    /**
     * Holds a colour resource id, not a colour value, and starts as `R.color.white`.
     */
    var backgroundColor = R.color.white

}
