/*
 * Fetches the captions of one document in captionorder; a document with none yields an empty list.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.DocumentCaption

@Dao
abstract class DocumentCaptionsDao {

    @Query("SELECT * FROM documentcaptions WHERE documentreference = :documentId ORDER BY captionorder")
    abstract fun getAllByDocumentId(documentId: Long): List<DocumentCaption>

}
