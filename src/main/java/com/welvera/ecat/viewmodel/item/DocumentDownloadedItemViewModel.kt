/*
 * Pairs a downloaded document with the color resource used for its title.
 */
package com.welvera.ecat.viewmodel.item

import androidx.annotation.ColorRes
import com.welvera.ecat.bo.DownloadedDocument
import java.io.Serializable

data class DocumentDownloadedItemViewModel(
    val document: DownloadedDocument,
    @param:ColorRes val titleColorRes: Int
) : Serializable
