/*
 * Reads productdocuments rows by document-type display order or by file name.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.Document

@Dao
abstract class DocumentsDao {

    //region Queries
    //-----------------------------------------------------------------------------------------------------------------

    @Query("SELECT DISTINCT doc.* FROM productdocuments doc " +
           "INNER JOIN ( SELECT DISTINCT docsort FROM doctypes WHERE displayorder IN (:ids)) sort " +
           "ON doc.documenttypereference = sort.docsort " +
           "ORDER BY doc.active, doc.version , doc.createdate DESC ")
    /**
     * ids are displayorder values in doctypes, not document ids; documents whose type matches a
     * docsort are returned once each, sorted by active, then version ascending, then createdate
     * descending.
     */
    abstract fun getAllByIds(ids: List<Long>): List<Document>


    @Query("SELECT * FROM productdocuments WHERE name1 = :name OR name2 = :name LIMIT 1")
    abstract fun getDocumentByFileName(name: String): Document?

    //endregion
}
