/*
 * Keeps one process-wide Room database of product documents: init builds it under double-checked
 * locking after deleting a file kept under another name, and getInstance returns it or throws
 * until init has run. The instance methods forward to ProductDocumentsDao and add sorting, a
 * newness filter and merged suggestions, with sort() using ProductDocument's natural order.
 */
package com.welvera.ecat.room.document.db

import android.content.Context
import androidx.annotation.MainThread
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welvera.ecat.bo.ProductDocument
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType
import com.welvera.ecat.room.document.dao.ProductDocumentsDao
import timber.log.Timber

/**
 * No migration is added to the builder, so changing the entity needs a version bump and an older
 * file is dropped and rebuilt empty.
 */
@Database(
    entities = [
        ProductDocument::class
    ],
    version = 5,
    exportSchema = true
)
@TypeConverters(DocumentTypeConverter::class)
abstract class DocumentDatabase : RoomDatabase() {

    companion object {
        /**
         * Name of a database file that init deletes before building the current one.
         */
        const val OLD_NAME = "welvera_b2b_documents_database.db"
        const val NEW_NAME = "welvera_ecat_documents_database.db"

        /**
         * The instance
         */
        @Volatile
        private var documentsDatabase: DocumentDatabase? = null

        /**
         * Initialize the DB
         */
        @MainThread
        fun init(context: Context) {
            // The outer check skips the lock once an instance exists; the inner one stops two
            // callers that both passed it from each building a database.
            if (documentsDatabase == null) {
                synchronized(DocumentDatabase::class.java) {
                    if (documentsDatabase == null) {
                        // Try to delete the old database
                        try {
                            Timber.d("trying to delete the old database")
                            // A failure here is only logged, so the current database is still
                            // built.
                            context.deleteDatabase(OLD_NAME)
                        } catch (exception: Exception) {
                            Timber.w(
                                exception,
                                "An error occurred while trying to delete the old database"
                            )
                        }

                        // Create the new database
                        documentsDatabase =
                            Room.databaseBuilder(
                                context.applicationContext,
                                DocumentDatabase::class.java,
                                NEW_NAME
                            )
                                .fallbackToDestructiveMigration()
                                .build()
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
        fun getInstance(): DocumentDatabase =
            documentsDatabase ?: throw IllegalStateException("Please call #init() before call #getInstance()")

    }

    /**
     * Method used to access [ProductDocumentsDao]
     */
    abstract fun productDocumentsDao(): ProductDocumentsDao

    fun deleteAll() {
        productDocumentsDao().deleteAll()
    }

    /**
     * Uses ABORT, so a document whose key is already stored makes the call throw
     * SQLiteConstraintException.
     */
    fun insertAll(documents: List<ProductDocument>) {
        productDocumentsDao().insertAll(documents)
    }

    /**
     * Null only when the DAO returns null; otherwise a sorted copy of that type's documents.
     */
    fun getDocumentsByType(type: ProductDocumentType): MutableList<ProductDocument>? =
        productDocumentsDao().getByType(type.id)
            ?.toMutableList()
            ?.apply { sort() }

    /**
     * Keeps documents whose newUntilDateAsTimestamp is strictly greater than timestamp: with
     * timestamp 1000, a value of 1001 is kept and 1000 is dropped. A null DAO result gives an
     * empty list.
     */
    fun getNewDocuments(timestamp : Long): List<ProductDocument> {
        val result = mutableListOf<ProductDocument>()
        productDocumentsDao().getAll()?.filter {
            (it.newUntilDateAsTimestamp - timestamp) > 0
        }?.let {
            result.addAll(it)
        }
        result.sort()
        return result
    }

    fun getDocument(id: Long): ProductDocument? {
        return productDocumentsDao().getById(id)
    }

    /**
     * No ORDER BY is applied, so rows need not follow documentsIds, and ids without a row are left
     * out.
     */
    fun getSearchDocuments(documentsIds: List<Long>): List<ProductDocument> {
        return productDocumentsDao().getSearchDocuments(documentsIds)
    }

    /**
     * Gathers titles, then category names, that contain query, drops nulls and sorts the strings
     * in natural order; duplicates stay, so a category name appears once per matching document.
     */
    fun suggestDocuments(query: String): MutableList<String> {
        val suggests: MutableList<String> = mutableListOf()
        productDocumentsDao().searchTitle("%$query%")?.let {documents ->
            suggests.addAll(documents.mapNotNull { it.title })
        }
        productDocumentsDao().searchCategoryName("%$query%")?.let {
            suggests.addAll(it.mapNotNull { it.categoryName })
        }

        return suggests.apply { sort() }
    }

    fun getDocumentByPdfHash(pdfHash: String): ProductDocument? {
        return productDocumentsDao().getDocumentByPdfHash(pdfHash)
    }
}
