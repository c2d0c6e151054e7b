/*
 * Holds a list of `PImage` pictures, an index into it that starts at 0, and a base URL string.
 */
package com.welvera.ecat.viewmodel.fragment

import android.app.Application
import com.welvera.ecat.bo.PImage
import com.meltevik.sweetpotato.lifecycle.SweetViewModel

class ProductPhotosFragmentViewModel(application: Application) : SweetViewModel(application) {

    val pictures: MutableList<PImage> = mutableListOf()
    var position: Int = 0
    var imageBaseUrl: String = ""

}
