/*
 * Holds state for a product detail screen: Groupie groups, the product's pictures and features,
 * the market rule and product wrapper, and two optional feature sections. Two `LiveData` values
 * carry view visibility flags for top and bottom add-to-project controls.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welvera.ecat.bo.FeatureBusinessWrapper
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.bo.PImage
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.meltevik.sweetpotato.lifecycle.SweetViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class ProductFragmentViewModel(application: Application) : SweetViewModel(application) {

    val items: MutableList<Group> = mutableListOf()

    val pictures: MutableList<PImage> = mutableListOf()
    val features: MutableList<FeatureBusinessWrapper> = mutableListOf()
    var marketRule: MarketRule? = null
    var productBusinessWrapper: ProductBusinessWrapper? = null

    /**
     * `postValue` delivers `INVISIBLE` through the main thread after construction. A `setValue`
     * made on the main thread before that task runs is overwritten by it.
     */
    val addToProjectTopVisibility: MutableLiveData<Int> =
        MutableLiveData<Int>().apply {
            postValue(View.INVISIBLE)
        }
    val addToProjectBottomVisibility: MutableLiveData<Int> =
        MutableLiveData<Int>().apply {
            postValue(View.INVISIBLE)
        }

    var featuresSection: Section? = null
    var featuresMoreLessSection: Section? = null
}
