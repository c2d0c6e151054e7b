package com.welvera.ecat.room

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(data: T)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(data: List<T>)

    /**
     * Insert the entity, or update it when it already exists
     */
    fun insertOrUpdate(data: T) {
        try {
            // It will try to create a new entity
            insert(data)
        } catch (exception: Exception) {
            // Any exception other than SQLiteConstraintException is passed on to the caller.
            when (exception) {
                // If an entity with the same id exists, then Room will throw this exception
                // Then, we update the entity
                is SQLiteConstraintException -> update(data)
                // Otherwise, pass the exception on
                else -> throw exception
            }
        }
    }

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(data: T)
}
