/*
 * Wraps a Category with a mutable count, child flag and lazily created name list.
 */
package com.welvera.ecat.bo

import java.io.Serializable
import java.util.ArrayList

data class CategoryBusinessWrapper(
        val category: Category,
        var count: Int = 0,
        var hasChildren: Boolean = false,
        var categoryNames: MutableList<CategoryName>? = null
): Serializable{
    fun getCategoryName() : String {
        // Only the first name's value is used; a null list, empty list or null value gives an
        // empty string.
        return if(categoryNames != null && (categoryNames?.size?:0)>0) categoryNames!![0].value?:"" else ""
    }

    fun addCategoryName(categoryName: CategoryName) {
        if(categoryNames==null) {
            categoryNames = ArrayList()
        }
        categoryNames?.add(categoryName)
    }

}
