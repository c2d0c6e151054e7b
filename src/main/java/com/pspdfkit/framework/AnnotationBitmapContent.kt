package com.pspdfkit.framework

import android.graphics.Bitmap
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.framework.jni.NativeImageScaleMode
import com.pspdfkit.framework.utilities.KeepAllowObfuscation
import com.pspdfkit.framework.utilities.KeepSynthetic
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Wraps a bitmap for an annotation. Loads the bitmap from the underlying SDK object as needed.
 */
@KeepSynthetic
internal open class AnnotationBitmapContent @KeepAllowObfuscation constructor(
    val annotation: Annotation
) : BaseAnnotationContent() {
    /** The identifier for the image resource inside the native annotation. */
    private var imageResourceId: String? = null

    /**
     * A cached version of the loaded bitmap. If this bitmap is set, we know that it's not saved to
     * the annotation yet.
     */
    private var bitmap: Bitmap? = null

    /**
     * A cached version of the loaded bitmap in compressed format, which is compatible with the
     * [NativeDataProvider].
     */
    private var compressedBitmap: ByteArray? = null

    /**
     * Returns the image resource id.
     */
    fun getImageResourceId(): String? {
        return imageResourceId
    }

    /**
     * Sets the image resource id.
     *
     * @param imageResourceId The image resoruce id this annotation references.
     */
    fun setImageResourceId(imageResourceId: String?) {
        // Setting the id does not change the modified flag or clear the cached bitmap. loadBitmap
        // keeps returning a cached bitmap before it reads this id.
        this.imageResourceId = imageResourceId
    }

    /**
     * Sets the bitmap.
     */
    fun setBitmap(bitmap: Bitmap?) {
        // This neither marks the content modified nor clears compressedBitmap. compressBitmap
        // returns an existing compressedBitmap instead of compressing this bitmap.
        this.bitmap = bitmap
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    /**
     * Sets the compressed bitmap.
     */
    fun setCompressedBitmap(compressedBitmap: ByteArray?) {
        this.compressedBitmap = compressedBitmap
    }

    fun getCompressedBitmap(): ByteArray? {
        return compressedBitmap
    }

    /**
     * Creates a bitmap content with a compressed bitmap that will be set after commit.
     */
    internal constructor(annotation: Annotation, compressedBitmap: ByteArray) : this(annotation) {
        // New content is flagged modified and newly created, so commit writes these bytes to the
        // native annotation.
        this.compressedBitmap = compressedBitmap
        setModified(true)
        setNewlyCreated(true)
    }

    /**
     * Creates a bitmap content with a bitmap that will be set after commit.
     */
    internal constructor(annotation: Annotation, bitmap: Bitmap) : this(annotation) {
        this.bitmap = bitmap
        setModified(true)
        setNewlyCreated(true)
    }

    /**
     * Creates a bitmap content with a reference to the bitmap inside an annotation. The bitmap will
     * be loaded on demand.
     */
    internal constructor(annotation: Annotation, imageResourceId: String) : this(annotation) {
        // Content that references an existing resource stays unmodified, so commit returns false
        // until new data is set and marked modified.
        this.imageResourceId = imageResourceId
    }

    /**
     * Loads the bitmap from the underlying annotation. This call is synchronous.
     * If called for a bitmap that has not been committed this request will return the recently
     * stored bitmap.
     *
     * @return the bitmap from the underlying annotation.
     */
    fun loadBitmap(): Bitmap? {

        // This function returns the bitmap of a currently not saved annotation.
        val cachedBitmap = bitmap
        // An uncommitted bitmap takes precedence over the stored resource, and no native lookup
        // happens.
        if (cachedBitmap != null) {
            return cachedBitmap
        }
        val nativeAnnotation = annotation.internal.nativeAnnotation
        val localImageResourceId = imageResourceId
        // Without an id, an attached annotation and a native object, there is nothing to read, so
        // this returns null instead of failing.
        if (localImageResourceId == null || !annotation.isAttached || nativeAnnotation == null) {
            return null
        }
        val imageInformation =
            annotation.internal.nativeResourceManager.getImageInformation(nativeAnnotation, localImageResourceId)
                ?: return null
        var targetSize = imageInformation.originalSize

        // Fallback to the bounding box size if there is no original size.
        if (targetSize == null) {
            // The rect can have a negative width or height, hence abs. For example, a width of
            // -120.4 becomes 120.4, and ceil gives a 121 px wide bitmap.
            targetSize = Size(
                abs(imageInformation.rect.width()),
                abs(
                    imageInformation.rect.height()
                )
            )
        }

        // Create the bitmap in the required size.
        val newBitmap = Bitmap.createBitmap(
            ceil(targetSize.width)
                .toInt(),
            ceil(targetSize.height)
                .toInt(),
            Bitmap.Config.ARGB_8888
        )
        // The native side fills newBitmap in place. On error the bitmap is dropped and null is
        // returned.
        val imageResource =
            annotation.internal.nativeResourceManager.getImageResource(nativeAnnotation, localImageResourceId, newBitmap)
        if (imageResource.hasError) {
            PdfLog.e("PSPDFKit.Annotations", "Couldn't retrieve annotation bitmap: %s", imageResource.errorString)
            return null
        }
        return newBitmap
    }

    override fun commit(): Boolean {
        val nativeAnnotation = annotation.internal.nativeAnnotation
        // Nothing is written for detached or unmodified content, and the state is left untouched.
        if (!annotation.isAttached || nativeAnnotation == null || !isModified()) {
            return false
        }
        // With neither bitmap nor compressed bytes set, this returns false and the content stays
        // modified.
        val compressedData = compressBitmap() ?: return false
        val nativeDataProvider: NativeDataProvider = NativeDataProvider(ByteArrayDataProvider(compressedData))
        annotation.internal.nativeResourceManager.setImageResource(
            nativeAnnotation,
            null,
            null,
            NativeImageScaleMode.SCALE_TO_FILL,
            nativeDataProvider
        )

        // Read back the annotation resource id.
        imageResourceId = annotation.internal.nativeResourceManager.findImageResource(nativeAnnotation)

        // Check if setting the resource was successful.
        if (imageResourceId.isNullOrEmpty()) {
            PdfLog.e("PSPDFKit.Annotations", "Couldn't set annotation bitmap")
            return false
        }
        // The flag is cleared only after a resource id was read back, so a failed commit can be
        // retried.
        setModified(false)

        // Unset cached bitmap and byte array in case it might change.
        bitmap = null
        // Once the caches are cleared, loadBitmap reads from the native resource through
        // imageResourceId.
        compressedBitmap = null
        return true
    }

    @KeepAllowObfuscation
    fun compressBitmap(): ByteArray? { // The bitmap or the compressedBitmap has to be set.
        if (bitmap != null || compressedBitmap != null) {
            // Compression runs at most once; the JPEG bytes are cached and reused. bitmap is
            // non-null here because of the outer check.
            if (compressedBitmap == null) {
                val outputStream = ByteArrayOutputStream()
                // JPEG has no alpha channel, so transparency in the bitmap is not kept.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 99, outputStream)
                compressedBitmap = outputStream.toByteArray()
            }
            return compressedBitmap
        }
        return null
    }

    @KeepAllowObfuscation
    open fun hasContent(): Boolean { // The bitmap or the compressedBitmap has to be set.
        // Unsaved data counts as content even when the annotation is detached.
        if (bitmap != null || compressedBitmap != null) {
            return true
        }
        val localImageResourceId = imageResourceId ?: return false
        val nativeAnnotation = annotation.internal.nativeAnnotation
        // A stored id only counts while the native side still reports image information for it.
        return nativeAnnotation != null && annotation.isAttached && annotation.internal.nativeResourceManager.getImageInformation(
            nativeAnnotation,
            localImageResourceId
        ) != null
    }

    companion object {
        const val JPEG_MIME_TYPE = "image/jpeg"
    }
}
