/*
 * Reads product short descriptions, either the one for a product reference or all whose
 * searchterms or shortdescription match a LIKE pattern built by the caller.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.ProductShortDescription

@Dao
abstract class ProductShortDescriptionsDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT pd.* FROM productshortdescriptions pd "+
           "WHERE pd.productreference = :id")
    /**
     * A null id matches nothing and returns null.
     */
    abstract fun getShortDescription(id: Long?): ProductShortDescription?

    @Query("SELECT * FROM productshortdescriptions WHERE searchterms LIKE :q OR shortdescription LIKE :q")
    abstract fun search(q: String): List<ProductShortDescription>


    //endregion
}
