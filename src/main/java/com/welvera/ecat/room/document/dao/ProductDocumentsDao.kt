/*
 * Room DAO for product_documents, used by DocumentDatabase: BaseDao supplies the inserts, and the
 * queries here delete rows, fetch them by id, type, hash or id list, and match titles or category
 * names with LIKE.
 */
package com.welvera.ecat.room.document.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.ProductDocument
import com.welvera.ecat.room.BaseDao

@Dao
abstract class ProductDocumentsDao : BaseDao<ProductDocument> {

    @Query("DELETE FROM product_documents WHERE iddocument = :id")
    abstract fun delete(id: Long)

    @Query("DELETE FROM product_documents")
    abstract fun deleteAll()

    /**
     * The list results here are declared nullable, so the callers in DocumentDatabase chain them
     * with safe calls.
     */
    @Query("SELECT * FROM product_documents")
    abstract fun getAll(): List<ProductDocument>?

    @Query("SELECT * FROM product_documents WHERE iddocument = :id")
    abstract fun getById(id: Long): ProductDocument?

    @Query("SELECT * FROM product_documents WHERE typeid = :typeId")
    abstract fun getByType(typeId: Long): List<ProductDocument>?

    @Query("SELECT * FROM product_documents WHERE pdfHashMD5  = :pdfhash LIMIT 1")
    abstract fun getDocumentByPdfHash(pdfhash: String): ProductDocument?

    @Query("SELECT * FROM product_documents WHERE iddocument IN (:documentids)")
    abstract fun getSearchDocuments(documentids: List<Long>): List<ProductDocument>

    /**
     * q is used as given, so callers add their own % wildcards, as suggestDocuments does.
     */
    @Query("SELECT * FROM product_documents WHERE category_Name LIKE :q")
    abstract fun searchCategoryName(q: String): List<ProductDocument>?

    @Query("SELECT * FROM product_documents WHERE title LIKE :q")
    abstract fun searchTitle(q: String): List<ProductDocument>?

}
