/*
 * Keeps search screen state: a section and group list for results, another pair for categories,
 * and a `LiveData` string resource id describing the search state.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welvera.ecat.R
import com.meltevik.sweetpotato.lifecycle.SweetViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class SearchFragmentViewModel(application: Application) : SweetViewModel(application) {

    val resultsSection = Section()
    val results: MutableList<Group> = mutableListOf()

    val categoriesSection = Section()
    val categories: MutableList<Group> = mutableListOf()

    /**
     * Starts as `catalogue_search_progressing`, posted to observers through the main thread.
     */
    val searchStateRes: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        postValue(R.string.catalogue_search_progressing)
    }

}
