/*
 * Returns the market rule with the latest publicationdate, or null when the table is empty.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.MarketRule

@Dao
abstract class MarketRulesDao {

    @Query("SELECT * FROM marketrules ORDER BY publicationdate DESC LIMIT 1")
    abstract fun getLast(): MarketRule?

}
