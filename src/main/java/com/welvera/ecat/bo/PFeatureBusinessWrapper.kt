/*
 * Wraps a PFeature with its replaceable list of values.
 */
package com.welvera.ecat.bo

import java.io.Serializable

data class PFeatureBusinessWrapper(
    val pFeature: PFeature,
    var values: List<PFeatureValues>? = null
) : Serializable {

    /**
     * First entry's value, or "" if values is null or empty, or that value is null.
     */
    val value: String
        get() = if (this.values?.isNotEmpty() == true) this.values!![0].value ?: "" else ""
}
