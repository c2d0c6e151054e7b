package com.pspdfkit.framework

import com.pspdfkit.framework.jni.NativeDocumentMetadata

/**
 * Base implementation used to distinguish different document
 * metadata implementations and helps to unify some operations on them.
 */
internal abstract class BaseDocumentMetadata(document: InternalDocument, /*package*/ val isWritable: Boolean) {

    /**
     * The [NativeDocumentMetadata] to use for changing metadata properties.
     */
    @JvmField
    val nativeMetadata: NativeDocumentMetadata = NativeDocumentMetadata.create(document.nativeDocument)

    /**
     * All raw key-value metadata pairs.
     */
    /*package*/ val metadataMap: MutableMap<String, String> = document.nativeDocument.metadata

    /**
     * Whether or not there are any unsaved modifications in the metadata.
     */
    protected var modified: Boolean = false

    /**
     * Checks whether there are any unsaved modifications.
     */
    fun hasUnsavedChanges(): Boolean = synchronized(this) { modified }

    /**
     * Marks all metadata changes as saved.
     */
    fun consolidateChangesToDocument() {
        // Uses the same monitor the subclass setters lock, so a reset cannot interleave with a
        // set. It only clears the flag and writes nothing to the document.
        synchronized(this) {
            modified = false
        }
    }
}
