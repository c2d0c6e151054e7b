/*
 * Jackson-mapped archive metadata (LastModification and Size, with unknown keys ignored) that
 * renders its size as a bracketed, unit-labelled string for display.
 */
package com.welvera.ecat.bo

import android.content.Context

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.welvera.ecat.viewmodel.item.ProductDocumentItemViewModel.PDFUnit

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class ZipFileInfo(@param:JsonProperty("LastModification")
                       val lastModification: String? = null,
                       @param:JsonProperty("Size")
                       val size: Long = 0) : Serializable {

    /**
     * Divides base by 1000 on each recursion until the quotient is at least 1 or the last unit is
     * reached; for example, a size of 2500 with a base of 1000 gives 2.5 at that position.
     */
    fun getDatabaseSize(context: Context, unitPosition: Int, base: Double): String {
        val pdfUnitSize = this.size / base
        // Below one of this unit: try the next smaller unit, unless it is the last one
        if (pdfUnitSize < 1 && unitPosition != PDFUnit.values().size - 1) return this.getDatabaseSize(context, unitPosition + 1, base / 1000)

        return if (PDFUnit.values()[unitPosition] === PDFUnit.Mo) {
            val numberFormat = NumberFormat.getInstance(Locale.getDefault())
            numberFormat.maximumFractionDigits = 2
            "(" + numberFormat.format(pdfUnitSize) + "\u00A0" + context.getString(PDFUnit.values()[unitPosition].unit) + ")"
        } else {
            // Units other than Mo truncate the quotient, so 2.5 prints as 2, while Mo keeps up to
            // two locale-formatted decimals; the non-breaking space keeps the number and unit on
            // one line.
            String.format("(%d\u00A0" + context.getString(PDFUnit.values()[unitPosition].unit) + ")", pdfUnitSize.toInt())
        }
    }
}
