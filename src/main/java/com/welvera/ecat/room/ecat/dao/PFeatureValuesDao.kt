/*
 * Looks up one product feature value row by pfvalueid, or null when no row matches; if several
 * match, Room returns the first.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.PFeatureValues

@Dao
abstract class PFeatureValuesDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT * FROM productfeaturevalues WHERE pfvalueid = :id")
    abstract fun getByPFeature(id: Long): PFeatureValues?

    //endregion
}
