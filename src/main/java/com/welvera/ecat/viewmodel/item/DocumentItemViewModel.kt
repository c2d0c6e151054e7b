/*
 * Holds one product document for a list row, with a title colour resource and observable state for
 * download progress and for the visibility of the delete, retry and downloading controls.
 */
package com.welvera.ecat.viewmodel.item

import android.view.View

import androidx.annotation.ColorRes
import androidx.lifecycle.MutableLiveData

import com.welvera.ecat.bo.ProductDocument

import java.io.Serializable

data class DocumentItemViewModel(
        val document: ProductDocument,
        @ColorRes val titleColorRes: Int,
        val currentProgress: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(0) },
        val deleteDocumentVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
        val retryDownloadVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
        val downloadingDocumentVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) }
) : Serializable
