/*
 * Wraps a language with whether it is selected, and exposes a check-mark visibility for binding.
 */
package com.welvera.ecat.viewmodel.item

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.welvera.ecat.bo.Lang

import java.io.Serializable

data class LangItemViewModel(val lang: Lang, val isSelected: Boolean) : Serializable {
    /**
     * Derived once from isSelected through postValue, so it reads null until the main thread
     * applies VISIBLE or INVISIBLE.
     */
    val checkVisibility = MutableLiveData<Int>().apply { postValue(if (isSelected) View.VISIBLE else View.INVISIBLE) }
}
