/*
 * Row state for a database update: three size-bearing labels, a progress value and four visibility
 * flags, all observable except the labels.
 */
package com.welvera.ecat.viewmodel.item

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welvera.ecat.R
import java.io.Serializable

/**
 * Defaults go through postValue, so each LiveData reads null until the main thread applies them;
 * id reuses a string resource ID as a Long.
 */
data class DatabaseUpdateItemViewModel(
    val downloadWithSize: String,
    val downloadingWithSize: String,
    val errorWithSize: String,
    val id: Long = R.string.catalogue_update_text1.toLong(),
    val currentProgress: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(0) },
    val downloadableVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
    val retryDownloadVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
    val installDatabaseVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
    val downloadingVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
) : Serializable
