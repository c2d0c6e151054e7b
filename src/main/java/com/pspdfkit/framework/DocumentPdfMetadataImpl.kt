/*
 * Reads and writes the standard PDF document-information entries. Getters for the eight standard
 * keys read the cached string map from the base class. set writes through the native metadata
 * object and copies the new string of a standard key into that map, so later getters see it. Each
 * write checks isWritable, runs under the instance lock and sets modified. Keywords are kept as
 * one comma-separated string, and dates as PDF date strings converted by the native date
 * utilities.
 */
package com.pspdfkit.framework

import android.text.TextUtils
import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentPdfMetadata
import com.pspdfkit.framework.jni.NativeDateUtilities
import java.util.Date

internal class DocumentPdfMetadataImpl : BaseDocumentMetadata, DocumentPdfMetadata {
    constructor(document: InternalDocument, isWritable: Boolean) : super(document, isWritable)

    override var title: String?
        get() = metadataMap[TITLE]
        set(title) = set(TITLE, if (title == null) null else PdfValue(title))

    override var author: String?
        get() = metadataMap[AUTHOR]
        set(author) = set(AUTHOR, if (author == null) null else PdfValue(author))

    override var subject: String?
        get() = metadataMap[SUBJECT]
        set(subject) = set(SUBJECT, if (subject == null) null else PdfValue(subject))

    override var keywords: List<String>?
        get() {
            val list: MutableList<String>?
            val keywordsString = metadataMap[KEYWORDS]
            if (keywordsString != null) {
                list = ArrayList<String>()
                // Splits on commas with any surrounding whitespace; Kotlin keeps trailing empties,
                // so "a, b,,c, " gives a, b, "", c, "".
                val elements = keywordsString.split("\\s*,\\s*".toRegex())

                // Only entries up to the last non-empty one are walked, and empty ones are
                // skipped, so the example above yields [a, b, c]; if every entry is empty this is
                // -1 and the range 0..-1 adds nothing.
                val lastNonEmpty = elements.indexOfLast { !it.isEmpty()}

                for (i in 0..lastNonEmpty) {
                    val element = elements[i]
                    if (!TextUtils.isEmpty(element)) {
                        list.add(element)
                    }
                }

                // A stored empty string gives null, while a string of only commas such as ","
                // gives an empty list.
                if (keywordsString.isEmpty()) {
                    return null
                }
            } else {
                list = null
            }
            return list
        }
        set(newVal) {
            // A null or empty list removes the entry from both the native metadata and the cache.
            if (newVal == null || newVal.isEmpty()) {
                set(KEYWORDS, null)
            } else {
                // Join list to comma separated string.
                val itemsCount = newVal.size
                val builder = StringBuilder()
                for (i in 0 until itemsCount) {
                    // Empty items are skipped and commas go only between kept items, so [a, "", b]
                    // is stored as "a,b"; a list of only empty items stores an empty string, which
                    // the getter reports as null.
                    if (!TextUtils.isEmpty(newVal[i])) {
                        // Add comma before appending next item.
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(newVal[i])
                    }
                }
                set(KEYWORDS, PdfValue(builder.toString()))
            }
        }

    /**
     * The interface exposes creator as read-only; this class adds setCreator for writing it.
     */
    override val creator: String?
        get() = metadataMap[CREATOR]

    /**
     * Sets creator as String.
     *
     * @param creator A new creator value
     */
    fun setCreator(creator: String?) {
        set(CREATOR, if (creator == null) null else PdfValue(creator))
    }

    override val producer: String?
        get() = metadataMap[PRODUCER]

    /**
     * Sets producer as String.
     *
     * @param producer A new producer value
     */
    fun setProducer(producer: String?) {
        set(PRODUCER, if (producer == null) null else PdfValue(producer))
    }

    override val creationDate: Date?
        get() {
            val pdfDate = metadataMap[CREATION_DATE]
            // A missing key gives null; otherwise the stored PDF date string is parsed by the
            // native utilities.
            return if (pdfDate != null) NativeDateUtilities.stringToPdfDate(pdfDate) else null
        }

    /**
     * Sets Date.
     *
     * @param creationDate A new creation date value
     */
    fun setCreationDate(creationDate: Date?) {
        // Null removes the entry; any other date is first formatted as a PDF date string.
        if (creationDate == null) {
            set(CREATION_DATE, null)
        } else {
            set(CREATION_DATE, PdfValue(NativeDateUtilities.pdfDateToString(creationDate)))
        }
    }

    override val modificationDate: Date?
        get() {
            val pdfDate = metadataMap[MODIFICATION_DATE]
            return if (pdfDate != null) NativeDateUtilities.stringToPdfDate(pdfDate) else null
        }

    /**
     * Sets Date.
     *
     * @param modificationDate A new modification date value
     */
    fun setModificationDate(modificationDate: Date?) {
        if (modificationDate == null) {
            set(MODIFICATION_DATE, null)
        } else {
            set(MODIFICATION_DATE, PdfValue(NativeDateUtilities.pdfDateToString(modificationDate)))
        }
    }

    /**
     * Builds a fresh map from the native metadata rather than the cache, so it also holds
     * non-standard keys; keys whose value converts to null are left out.
     */
    val metadata: Map<String, PdfValue>
        get() {
            val metadata = HashMap<String, PdfValue>()
            synchronized(this) {
                for (key in nativeMetadata.getTopLevelKeysFromPDF(0)) {
                    var pdfValue = nativeMetadata.getFromPDF(key, 0)
                    val result = MetadataConverters.nativeToPdfValue(pdfValue)
                    if (result != null) {
                        metadata[key] = result
                    }
                }
            }
            return metadata
        }

    /**
     * Reads straight from the native metadata, so it works for any key, not just the cached
     * standard ones.
     */
    fun get(key: String): PdfValue? {
        val pdfValue = nativeMetadata.getFromPDF(key, 0)
        return MetadataConverters.nativeToPdfValue(pdfValue)
    }

    operator fun set(key: String, value: PdfValue?) {
        // Throws before anything is touched, leaving both the native metadata and the cache
        // unchanged.
        if (!isWritable) {
            throw UnsupportedOperationException("Document metadata are read-only!")
        }

        synchronized(this) {
            val nativeValue = MetadataConverters.pdfValueToNative(value)
            nativeMetadata.setInPDF(key, nativeValue, 0)
            // Only the standard keys are cached; other keys are visible through get and metadata
            // alone.
            if (STANDARD_KEYS.contains(key)) {
                if (value == null) {
                    metadataMap.remove(key)
                } else {
                    metadataMap[key] = value.string
                }
            }
            // Stays true until consolidateChangesToDocument clears it.
            modified = true
        }
    }

    companion object {
        private const val TITLE = "Title"
        private const val AUTHOR = "Author"
        private const val SUBJECT = "Subject"
        private const val KEYWORDS = "Keywords"
        private const val CREATOR = "Creator"
        private const val PRODUCER = "Producer"
        private const val CREATION_DATE = "CreationDate"
        private const val MODIFICATION_DATE = "ModDate"

        private val STANDARD_KEYS = listOf(TITLE, AUTHOR, SUBJECT, KEYWORDS, CREATOR, PRODUCER, CREATION_DATE, MODIFICATION_DATE)
    }
}
