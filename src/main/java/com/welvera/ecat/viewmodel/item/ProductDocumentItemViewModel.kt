/*
 * Backs one document row in a product list: it renders the document description from HTML, formats
 * the file size with a unit chosen by magnitude, and exposes LiveData fields a view can observe
 * for download buttons, progress, state text and color. Size formatting starts at the unit index
 * and divisor the caller passes and recurses toward smaller units.
 */
package com.welvera.ecat.viewmodel.item

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.welvera.ecat.R
import com.welvera.ecat.bo.DocumentBusinessWrapper
import com.welvera.ecat.bo.MarketRule

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

/**
 * Defaults are set with postValue, so observers get them on the main thread after construction
 * rather than at once; they start with only the download button shown and progress at 0.
 */
data class ProductDocumentItemViewModel(
        val context: Context,
        val marketRule: MarketRule?,
        val documentBusinessWrapper: DocumentBusinessWrapper,
        val downloadStateVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
        val currentProgress: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(0) },
        val downloadDocumentVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.VISIBLE) },
        val deleteDocumentVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
        val retryDownloadVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
        val openDocumentVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
		val downloadingDocumentVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) },
		val downloadState: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(R.string.documents_is_downloading) },
        val downloadStateColor: MutableLiveData<Int> = MutableLiveData<Int>().apply { postValue(R.color.colorAccent) })
    : Serializable {

    // getDocumentSize walks these entries by index, so Mo must stay first and the last entry is
    // where stepping down stops.
    enum class PDFUnit(val unit: Int) {
        Mo(R.string.weight_mega),
        Ko(R.string.weight_kilo)
    }


    fun getDocumentDescription(): Spanned {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(documentBusinessWrapper.getDescription(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(documentBusinessWrapper.getDescription())
        }
    }

    // Steps down to the next smaller unit until the size reaches at least 1 or the last unit is hit
    fun getDocumentSize(unitPosition: Int, base: Double): String {
        // With base 1,000,000 and a size of 450,000 this gives 0.45, so the call recurses to Ko
        // with base 1,000 and yields 450.
        var size = documentBusinessWrapper.document.size / base
        return if (size >= 1 || unitPosition == PDFUnit.values().size - 1) {
            if (PDFUnit.values()[unitPosition] == PDFUnit.Mo) {
                val format = NumberFormat.getInstance(Locale.getDefault())
                format.maximumFractionDigits = 2
                val s = size
                "PDF ${format.format(s)}\u00a0${context.getString(PDFUnit.values()[unitPosition].unit)}"
            } else {
                // Ko values are truncated, not rounded, and sizes below one Ko give 0 because no
                // smaller unit exists.
                val i = size.toInt()
                "PDF %d\u00a0${context.getString(PDFUnit.values()[unitPosition].unit)}".format(i)
            }
        } else {
            getDocumentSize(unitPosition + 1, base / 1_000)
        }
    }
}
