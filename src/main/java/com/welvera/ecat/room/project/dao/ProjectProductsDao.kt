/*
 * Room queries over `projects_products_table`, where each row links a product (`ref`) to a project
 * (`project_id`) with an `amount`. Rows can be addressed by their own `id` or by that pair. The
 * remaining operations come from `BaseDao`.
 */
package com.welvera.ecat.room.project.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.databases.user.models.DBProjectProduct
import com.welvera.ecat.room.BaseDao

@Dao
abstract class ProjectProductsDao : BaseDao<DBProjectProduct> {

    @Query("SELECT * FROM projects_products_table ORDER BY ref;")
    abstract fun getAll(): List<DBProjectProduct>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM projects_products_table WHERE id = :id;")
    abstract fun get(id: Long): DBProjectProduct?

    @Query("SELECT * FROM projects_products_table WHERE project_id = :projectId AND ref = :productId;")
    abstract fun get(projectId: Long, productId: Long): DBProjectProduct?

    @Query("SELECT * FROM projects_products_table WHERE project_id = :projectId ORDER BY ref;")
    abstract fun getProductsForProject(projectId: Long): List<DBProjectProduct>

    /**
     * Changes the amount in place for the project and product pair. If no row matches, nothing is
     * inserted.
     */
    @Query("UPDATE projects_products_table SET amount = :amount WHERE project_id = :projectId AND ref = :productId;")
    abstract fun update(amount: Long, projectId: Long, productId: Long)

    @Query("DELETE FROM projects_products_table WHERE id = :id;")
    abstract fun delete(id: Long)

    /**
     * Empties the whole table for every project.
     */
    @Query("DELETE FROM projects_products_table;")
    abstract fun deleteAll()

}
