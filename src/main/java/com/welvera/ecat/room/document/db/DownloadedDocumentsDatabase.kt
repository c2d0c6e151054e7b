/*
 * Keeps one process-wide Room database of downloaded documents, built once by init and returned by
 * getInstance, which throws until init has run. init first deletes a database file kept under
 * another name, then builds either a file-backed database or, when inMemory is true, one held in
 * memory that is lost when the process ends. The instance methods wrap DownloadedDocumentsDao.
 */
package com.welvera.ecat.room.document.db

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.room.document.dao.DownloadedDocumentsDao
import timber.log.Timber

/**
 * The builder below adds no migration or destructive fallback, so raising version means supplying
 * a Migration, or Room throws when it opens an existing file.
 */
@Database(
    entities = [
        DownloadedDocument::class
    ],
    version = 1,
    exportSchema = true
)
@TypeConverters(DateTypeConverter::class)
abstract class DownloadedDocumentsDatabase : RoomDatabase() {

    companion object {
        /**
         * Name of a database file that init deletes before building the current one.
         */
        const val OLD_NAME = "welvera_b2b_recents_documents_database.db"
        const val NAME = "welvera_b2b_downloaded_documents_database.db"

        /**
         * The instance
         */
        @Volatile
        private var downloadedDocumentsDatabase: DownloadedDocumentsDatabase? = null

        /**
         * Initialize the DB
         */
        @MainThread
        fun init(context: Context, inMemory: Boolean = false) {
            // Double-checked locking: only the first caller builds the database, and the inMemory
            // value of any later call is ignored once an instance exists.
            if (downloadedDocumentsDatabase == null) {
                synchronized(DownloadedDocumentsDatabase::class.java) {
                    if (downloadedDocumentsDatabase == null) {
                        // Try to delete the old recent documents database
                        try {
                            Timber.d("trying to delete the old databases")
                            // Any failure here is only logged, so the database below is still
                            // created.
                            context.deleteDatabase(OLD_NAME)
                        } catch (exception: Exception) {
                            Timber.w(
                                exception,
                                "An error occurred while trying to delete the old recent documents databases"
                            )
                        }
                        // Create the new database
                        downloadedDocumentsDatabase =
                            if (!inMemory) {
                                Room
                                    .databaseBuilder(
                                        context.applicationContext,
                                        DownloadedDocumentsDatabase::class.java,
                                        NAME
                                    )
                                    .build()
                            } else {
                                Room
                                    .inMemoryDatabaseBuilder(
                                        context.applicationContext,
                                        DownloadedDocumentsDatabase::class.java
                                    )
                                    .build()
                            }
                    }
                }
            }
        }

        /**
         * Get the database instance
         *
         * @return the instance of the database.
         *         If the Init function has not been called before to init the instance of the database,
         *         then the method will throw an exception.
         */
        @MainThread
        fun getInstance(): DownloadedDocumentsDatabase =
            downloadedDocumentsDatabase
                ?: throw IllegalStateException("Please call #init() before call #getInstance()")

    }

    /**
     * Method used to access [DownloadedDocumentsDao]
     */
    abstract fun downloadedDocumentsDao(): DownloadedDocumentsDao

    /**
     * Inserts the document, or updates the row with the same key when the insert hits a
     * constraint; any exception, including one from the update, is logged and swallowed, so
     * callers get no signal of failure.
     */
    fun addDownloadedDocument(downloadedDocument: DownloadedDocument) {
        try {
            downloadedDocumentsDao().insertOrUpdate(downloadedDocument)
        } catch (exception: Exception) {
            Timber.w(exception, "Cannot add the downloaded document")
        }
    }

    /**
     * name is matched against localPath, and a name with no row deletes nothing.
     */
    fun removeDocument(name: String) {
        downloadedDocumentsDao().deleteByName(name)
    }

    /**
     * Room re-runs this query whenever downloaded_documents changes, so observers see the rows in
     * added order after each insert or delete.
     */
    fun getDownloadedDocumentsLiveData(): LiveData<List<DownloadedDocument>> =
        downloadedDocumentsDao().getRecentDocumentsLiveData()

    /**
     * Runs the query synchronously; this builder does not allow main-thread queries, so Room
     * rejects the call on the main thread.
     */
    fun getDownloadedDocuments(): List<DownloadedDocument> =
        downloadedDocumentsDao().getRecentDocuments()
}
