/*
 * Keeps recently viewed RecentProduct rows in a Room database that lives as one instance per
 * process. `init` must run before `getInstance`, which throws until then. The instance methods
 * pass calls through to `RecentProductsDao`, and only the insert path catches errors.
 */
package com.welvera.ecat.room.ecat.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.welvera.ecat.bo.RecentProduct
import com.welvera.ecat.room.ecat.dao.RecentProductsDao
import timber.log.Timber

@Database(
    entities = [RecentProduct::class],
    version = 18,
    exportSchema = false
)
abstract class RecentProductsDatabase : RoomDatabase() {

    abstract fun recentProductsDao(): RecentProductsDao

    /**
     * An exception from `insertOrUpdate` is logged as a warning and not rethrown, so a caller
     * cannot tell that the write failed.
     */
    fun addRecentProduct(recentProduct: RecentProduct) =
        try {
            recentProductsDao().insertOrUpdate(recentProduct)
        } catch (e: Exception) {
            Timber.w(e, "Cannot add the recent product")
        }

    fun getRecentProductsLiveData() = recentProductsDao().getRecentProductsLiveData()
    fun getRecentProducts() = recentProductsDao().getRecentProducts()

    companion object {

        // `@Volatile` makes a write done inside the lock visible to the unlocked null check in
        // `init` on other threads.
        @Volatile
        private var recentProductsDatabase: RecentProductsDatabase? = null

        const val NAME = "welvera_b2b_recents_products_database.db"

        // Uses double-checked locking, so only the first call builds the database. Later calls do
        // nothing, even with a different `inMemory` value.
        fun init(context: Context, inMemory: Boolean = false) {
            if (recentProductsDatabase == null)
                synchronized(RecentProductsDatabase::class.java) {
                    if (recentProductsDatabase == null) {
                        recentProductsDatabase = if (inMemory) {
                            // The in-memory variant keeps no file, so its rows are gone when the
                            // process ends. Both builders take the application context so that no
                            // Activity is held by the singleton.
                            Room.inMemoryDatabaseBuilder(
                                context.applicationContext,
                                RecentProductsDatabase::class.java
                            ).build()

                        } else {
                            Room.databaseBuilder(
                                context.applicationContext,
                                RecentProductsDatabase::class.java,
                                NAME
                            ).build()
                        }
                    }
                }
        }

        // Throws `IllegalStateException` whenever `init` has not yet stored an instance.
        fun getInstance() = recentProductsDatabase
            ?: throw IllegalStateException("Please call #init() before call #getInstance()")
    }
}
