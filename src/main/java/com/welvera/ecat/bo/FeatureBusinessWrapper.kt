/*
 * Id, key and value triple that sorts by key with the default locale's Collator.
 */
package com.welvera.ecat.bo

import java.io.Serializable
import java.text.Collator

data class FeatureBusinessWrapper(val id: Long, val key: String, val value: String) : Serializable,
    Comparable<FeatureBusinessWrapper> {
    // Locale-sensitive ordering by key
    override fun compareTo(other: FeatureBusinessWrapper): Int =
        Collator.getInstance().compare(this.key, other.key)
}
