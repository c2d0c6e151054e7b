package com.pspdfkit.framework

import android.text.TextUtils
import com.pspdfkit.annotations.FileAnnotation
import com.pspdfkit.document.files.EmbeddedFileSource
import com.pspdfkit.framework.jni.NativeFileResourceInformation
import com.pspdfkit.utils.PdfLog
import java.util.Date

/**
 * Wraps a file attached to a file annotation.
 */
internal class FileAttachmentContent
private constructor(private val fileAnnotation: FileAnnotation) : BaseAnnotationContent() {
    /**
     * The embedded file resource inside the native annotation. Only set for attached resources.
     */
    private var resource: EmbeddedFileResource? = null

    /**
     * The backing file source for new resources, at this point not yet saved into the backing native annotation.
     */
    private var fileSource: EmbeddedFileSource? = null

    /**
     * Creates a file attachment content with a file source that will be set on commit.
     */
    internal constructor(annotation: FileAnnotation, fileSource: EmbeddedFileSource) : this(annotation) {
        this.fileSource = fileSource
        setModified(true)
        setNewlyCreated(true)
    }

    /**
     * Creates a file attachment content with a backing resource ID to load from the annotation.
     */
    internal constructor(annotation: FileAnnotation, resourceId: String) : this(annotation) {
        resource = EmbeddedFileResource(annotation, resourceId)
    }

    override fun commit(): Boolean {
        // Content built from a resource id is never modified, so its commit always returns false.
        if (!fileAnnotation.isAttached || !isModified()) {
            return false
        }
        // fileSource is only set by the file-source constructor and is cleared after a successful
        // commit.
        val fileSource = this.fileSource ?: return false
        val nativeAnnotation = fileAnnotation.internal.nativeAnnotation
        if (nativeAnnotation == null) {
            return false
        }
        val internalDocument = fileAnnotation.internal.internalDocument
        if (internalDocument == null) {
            return false
        }
        val dataProvider = NativeDataProvider(fileSource.dataProvider)
        val fileDataSource = fileSource.fileName
        // A size of -1 means unknown and is passed on as null.
        val fileSize = if (fileSource.fileSize != -1L) fileSource.fileSize else null
        val fileDescription = fileSource.fileDescription
        // The creation date is the commit time, not a date taken from the file.
        val creationDate = Date()
        val fileDataInfo = NativeFileResourceInformation(fileDataSource, fileSize, null, fileDescription, creationDate)
        val resourceId = internalDocument.annotationProvider.nativeResourceManager
            .createFileResource(nativeAnnotation, dataProvider, fileDataInfo)
        // A null or empty id counts as failure. fileSource and the modified flag are kept, so
        // commit can be retried.
        if (TextUtils.isEmpty(resourceId)) {
            PdfLog.e("PSPDFKit.Annotations", "Couldn't attach file to annotation.")
            return false
        } else {
            // Non-null here, because TextUtils.isEmpty also returns true for null.
            resource = EmbeddedFileResource(fileAnnotation, resourceId!!)

            this.fileSource = null
            setModified(false)
            return true
        }
    }
}
