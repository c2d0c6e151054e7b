/*
 * Lists the features of one product by joining productfeatures to rproductproductfeatures on the
 * feature id.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.PFeature

@Dao
abstract class PFeaturesDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT f.* FROM productfeatures f " +
            "JOIN rproductproductfeatures rf on f.featureid = rf.pfeatureid " +
            "WHERE rf.idproduct = :id")
    /**
     * No ORDER BY is given, so the order of the features is not fixed.
     */
    abstract fun getByProduct(id: Long): List<PFeature>

    //endregion
}
