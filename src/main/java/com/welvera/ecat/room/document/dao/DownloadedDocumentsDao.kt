/*
 * Room DAO for downloaded_documents: the writes come from BaseDao, and this class adds a delete
 * keyed on localPath and two reads ordered by added.
 */
package com.welvera.ecat.room.document.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.welvera.ecat.bo.DownloadedDocument
import com.welvera.ecat.room.BaseDao

@Dao
abstract class DownloadedDocumentsDao : BaseDao<DownloadedDocument> {

    /**
     * The name argument is compared with localPath, so callers pass the stored path.
     */
    @Query("DELETE FROM downloaded_documents WHERE localPath = :name")
    abstract fun deleteByName(name: String)

    @Query("SELECT * FROM downloaded_documents ORDER BY added")
    abstract fun getRecentDocuments(): List<DownloadedDocument>

    @Query("SELECT * FROM downloaded_documents ORDER BY added")
    abstract fun getRecentDocumentsLiveData(): LiveData<List<DownloadedDocument>>

}
