/*
 * Reads category name rows by category reference, or by a LIKE match on search terms or short
 * description whose % wildcards the caller supplies. getByCategory and getCategoryName both return
 * the first row for a reference, one by LIMIT 1 and the other because Room maps only the first
 * row.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.CategoryName

@Dao
abstract class CategoryNamesDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT * FROM categorynames WHERE categoryreference = :id")
    abstract fun getByCategory(id: Long): CategoryName?

    @Query("SELECT * FROM categorynames WHERE categoryreference = :id LIMIT 1")
    abstract fun getCategoryName(id: Long): CategoryName?

    @Query("SELECT * FROM categorynames WHERE (searchterms like :q OR shortdescription like :q)")
    abstract fun search(q: String): List<CategoryName>

    //endregion
}
