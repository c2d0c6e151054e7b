/*
 * Lists only news with published = 1, newest publicationdate first.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.News

@Dao
abstract class NewsDao {

    @Query("SELECT * FROM news WHERE published = 1 ORDER BY publicationdate DESC")
    abstract fun getAll(): List<News>

}
