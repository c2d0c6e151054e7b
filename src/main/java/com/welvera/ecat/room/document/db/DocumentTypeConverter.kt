/*
 * Room uses these converters to store a document type as its Long id and rebuild it with
 * ProductDocumentType.getTypeFromId, keeping null as null.
 */
package com.welvera.ecat.room.document.db

import androidx.room.TypeConverter
import com.welvera.ecat.bo.ProductDocument.ProductDocumentType

/**
 * Stores a document type as its id.
 */
class DocumentTypeConverter {

    @TypeConverter
    fun toId(type: ProductDocumentType?): Long? = type?.id

    @TypeConverter
    fun toType(id: Long?): ProductDocumentType? = id?.let { ProductDocumentType.getTypeFromId(it) }
}
