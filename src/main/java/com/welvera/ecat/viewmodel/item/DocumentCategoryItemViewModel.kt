/*
 * Describes one document-category row: its type, icon and label resources, a preformatted count,
 * and a separator flag.
 */
package com.welvera.ecat.viewmodel.item

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvera.ecat.bo.ProductDocument
import java.io.Serializable

data class DocumentCategoryItemViewModel(
    val productDocumentType: ProductDocument.ProductDocumentType,
    @param:DrawableRes val iconRes: Int,
    @param:StringRes val labelRes: Int,
    val count: String,
    val isSeparatorVisible: Boolean
) : Serializable {

    /**
     * INVISIBLE rather than GONE, so a hidden separator still takes its layout space.
     */
    val separatorVisibility: Int
        get() = if (isSeparatorVisible) View.VISIBLE else View.INVISIBLE
}
