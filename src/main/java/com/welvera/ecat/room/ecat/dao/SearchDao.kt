/*
 * Runs SQL built by the caller and returns a raw Cursor, which the caller owns and must close.
 */
package com.welvera.ecat.room.ecat.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.welvera.ecat.bo.Category
import com.welvera.ecat.bo.Product

@Dao
abstract class SearchDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @RawQuery(observedEntities = [Category::class])
    abstract fun getCategories(query: SupportSQLiteQuery): Cursor

    /**
     * observedEntities names the table these raw queries read, for Room's invalidation tracking.
     */
    @RawQuery(observedEntities = [Product::class])
    abstract fun getProducts(query: SupportSQLiteQuery): Cursor

    //endregion
}
