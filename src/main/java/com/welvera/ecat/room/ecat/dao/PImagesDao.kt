/*
 * Reads a product's images through rproductimages, split by printsupport: the PI queries take
 * printsupport = 1 and the NotPI ones printsupport = 0, each ordered by descriptionorder and then
 * usagecodeorder.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.PImage

@Dao
abstract class PImagesDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT pi.* FROM productimages pi " +
           "JOIN rproductimages pil ON pi.idimage = pil.idimage " +
           "WHERE pil.idproduct = :productId  AND pi.printsupport = 1 " +
           "ORDER BY pi.descriptionorder, pi.usagecodeorder")
    abstract fun getAllPI(productId: Long): List<PImage>

    @Query("SELECT pi.* FROM productimages pi " +
           "JOIN rproductimages pil ON pi.idimage = pil.idimage " +
           "WHERE pil.idproduct = :productId  AND pi.printsupport = 0 " +
           "ORDER BY pi.descriptionorder, pi.usagecodeorder")
    abstract fun getAllNotPI(productId: Long): List<PImage>

    @Query("SELECT pi.* FROM productimages pi " +
            "JOIN rproductimages pil ON pi.idimage = pil.idimage " +
            "WHERE pil.idproduct = :productId  AND pi.printsupport = 1 " +
            "ORDER BY pi.descriptionorder, pi.usagecodeorder LIMIT 1")
    /**
     * LIMIT 1 makes this the first PI image in that order, or null when the product has none.
     */
    abstract fun getFirstPI(productId: Long): PImage?

    @Query("SELECT pi.* FROM productimages pi " +
            "JOIN rproductimages pil ON pi.idimage = pil.idimage " +
            "WHERE pil.idproduct = :productId  AND pi.printsupport = 0 " +
            "ORDER BY pi.descriptionorder, pi.usagecodeorder")
    /**
     * With no LIMIT, the query selects every matching row and Room maps only the first to the
     * returned PImage, so the result equals the first element of getAllNotPI.
     */
    abstract fun getFirstNotPI(productId: Long): PImage?

    //endregion
}
