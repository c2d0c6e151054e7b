/*
 * DAO for recent_product rows: BaseDao supplies the writes, and both reads list the latest
 * lastView first, one directly and one as LiveData that refreshes on table changes.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.RecentProduct
import com.welvera.ecat.room.BaseDao

@Dao
abstract class RecentProductsDao : BaseDao<RecentProduct> {

    @Query("SELECT * FROM recent_product ORDER BY lastView DESC")
    abstract fun getRecentProducts(): List<RecentProduct>

    @Query("SELECT * FROM recent_product ORDER BY lastView DESC")
    abstract fun getRecentProductsLiveData(): LiveData<List<RecentProduct>>

}
