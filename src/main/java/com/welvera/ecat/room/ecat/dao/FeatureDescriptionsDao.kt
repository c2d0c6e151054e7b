/*
 * Looks up the description of one feature by featureid, or null when there is none.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.FeatureDescription

@Dao
abstract class FeatureDescriptionsDao {

    @Query("SELECT * FROM featuredescriptions WHERE featureid = :id")
    abstract fun getByFeature(id: Long): FeatureDescription?
}
