/*
 * Reads and writes XMP metadata entries by key and XML namespace through the native metadata
 * object. It is always created writable. set wraps the new string in a native record, writes it
 * under the instance lock with the given namespace and prefix, and marks the metadata as modified.
 */
package com.pspdfkit.framework

import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentXmpMetadata
import com.pspdfkit.framework.jni.NativeXMPMetadataRecord

internal class DocumentXmpMetadataImpl(document: InternalDocument) : BaseDocumentMetadata(document, true), DocumentXmpMetadata {

    operator fun get(key: String, xmlNamespace: String): PdfValue? {
        val pdfValue = nativeMetadata.getFromXMP(key, xmlNamespace, 0)
        return MetadataConverters.nativeToPdfValue(pdfValue)
    }

    operator fun set(key: String, newVal: String?, namespace: String, namespacePrefix: String) {
        if (!isWritable) {
            throw UnsupportedOperationException("Document metadata are read-only!")
        }

        synchronized(this) {
            nativeMetadata.setInXMP(key,
                NativeXMPMetadataRecord(newVal, null),
                namespace,
                namespacePrefix,
                0)
            modified = true
        }
    }
}
