/*
 * Describes one category filter row with its item count and selection state, and defines how rows
 * sort.
 */
package com.welvera.ecat.viewmodel.item

import java.io.Serializable

data class FilterItemViewModel(val id: Long, val categoryName: String, val count: Int, val isSelected: Boolean) : Serializable, Comparable<FilterItemViewModel> {

    fun countString(): String {
        return count.toString()
    }


    /**
     * Sorts by count ascending, then by name descending on ties. For example, counts 3 and 5 give
     * -2, so the row with count 3 comes first.
     */
    override fun compareTo(other: FilterItemViewModel): Int {
        val i = count - other.count
        return if (i == 0) other.categoryName.compareTo(categoryName) else i
    }
}
