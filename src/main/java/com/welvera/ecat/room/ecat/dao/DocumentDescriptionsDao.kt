/*
 * Fetches every description row of one document, in no set order, or an empty list.
 */
package com.welvera.ecat.room.ecat.dao

import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.DocumentDescription

@Dao
abstract class DocumentDescriptionsDao {

    @Query("SELECT * FROM documentdescriptions WHERE documentreference = :documentId")
    abstract fun getAllByDocumentId(documentId: Long): List<DocumentDescription>

}
