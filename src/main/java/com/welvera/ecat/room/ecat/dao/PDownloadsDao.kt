/*
 * Lists the downloads linked to one product through rproductdownloads, sorted by title.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.PDownload

@Dao
abstract class PDownloadsDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT d.* FROM productdownloads d " +
            "JOIN rproductdownloads rd on d.iddocument = rd.iddocument " +
            "WHERE rd.idproduct = :id ORDER BY d.title")
    /**
     * A download linked twice to the same product appears twice, since the join has no DISTINCT.
     */
    abstract fun getByProduct(id: Long): List<PDownload>

    //endregion
}
