/*
 * Adds a `Lang` selection, starting null, to the shared recycler screen state.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import com.welvera.ecat.bo.Lang

class LangFragmentViewModel(application: Application) : RecyclerFragmentViewModel(application) {

    var selectedLang: Lang? = null

}
