/*
 * Reads the active accessories linked to a product through rproductaccessories, in accessoryorder.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.Accessory

@Dao
abstract class AccessoriesDao {

    @Query("SELECT a.* FROM accessories a " +
            "JOIN rproductaccessories ra on a.idaccessory = ra.idaccessory " +
            "WHERE ra.idproduct = :productId AND a.active = 1 ORDER BY a.accessoryorder")
    /**
     * A null productId matches no row, since = NULL is never true in SQL.
     */
    abstract fun getAll(productId: Long?): List<Accessory>

}
