/*
 * Room queries over categories and their product links: top-level and child lists, lookups by id,
 * and a count of displayable products per category.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.Category

@Dao
abstract class CategoriesDao {

    // region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT COUNT (pc.idproduct) FROM rproductcategories pc" +
            " INNER JOIN products pr ON pr.idproduct = pc.idproduct" +
            " WHERE pc.idcategory = :categoryId AND pr.active = 1 AND pr.productlifecycle = 0 AND pr.maindisplay = 1")
    /**
     * Counts only products with active = 1, productlifecycle = 0 and maindisplay = 1; a category
     * with none of them returns 0.
     */
    abstract fun countNbProductByCategoryId(categoryId: Long): Int

    /**
     * Top-level categories are those at categorylevel 0; inactive ones are left out and the rest
     * follow treeorder.
     */
    @Query("SELECT cat.* FROM categories cat "+
           "WHERE categorylevel = 0 AND cat.active = 1 " +
           "ORDER BY treeorder ")
    abstract fun getMainCategories(): List<Category>

    @Query("SELECT * FROM CATEGORIES WHERE idcategory = :id")
    abstract fun getCategory(id: Long): Category?

    @Query("SELECT * FROM CATEGORIES cat WHERE cat.parentcategoryid = :parentId AND cat.active = 1 ORDER BY treeorder")
    abstract fun getByParent(parentId: Long): List<Category>

    //endregion

    @Query("SELECT * FROM CATEGORIES cat WHERE cat.idcategory IN (:ids)")
    abstract fun getCategories(ids: List<Long>): List<Category>

}
