/*
 * Models a product document whose JSON has a "Types" array, and orders such documents for display.
 * The JsonCreator constructor copies the first type entry's id and name into typeId and
 * categoryName, passes them to the primary constructor, and then stores the whole list. compareTo
 * and newUntilDateAsTimestamp both parse dates with the one shared DATE_FORMAT. The nested enum
 * turns a numeric type id into a category and then into a string resource, and WSType holds one
 * raw type entry.
 */
package com.welvera.ecat.bo

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.welvera.ecat.R
import java.io.Serializable
import java.net.URLEncoder
import java.text.SimpleDateFormat

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductDocument(val id: Long, val title: String?, val typeId: Long?, val categoryName: String?,
                      val fileUrl: String?, val activeFrom: String?, val pdfHash: String?,
                      val sortOrder: Int?, val newUntilDate: String?) : Serializable, Comparable<ProductDocument> {

    @Transient
    var analyticsItemName: String? = null

    /**
     * Only the JsonCreator constructor sets this, so a document built with the primary constructor
     * keeps it null.
     */
    var types: List<WSType>? = null

    // Type id and category name are taken from the first entry of the types list
    @JsonCreator
    constructor(@JsonProperty("Id") id: Long, @JsonProperty("Title") title: String? = null,
                @JsonProperty("Types") types: List<WSType>? = null,
                @JsonProperty("FileName") fileUrl: String? = null,
                @JsonProperty("ActiveFrom") activeFrom: String? = null,
                @JsonProperty("PdfHash") pdfHash: String? = null,
                @JsonProperty("SortOrder") sortOrder: Int? = 0,
                @JsonProperty("NewUntilDate") newUntilDate: String? = null) : this(id, title,
            if (types != null && types.isNotEmpty()) types[0].id else -1,
            if (types != null && types.isNotEmpty()) types[0].name else null,
            fileUrl, activeFrom, pdfHash, sortOrder, newUntilDate) {
        // This runs after delegation because the primary constructor has no types parameter. A
        // null or empty list gives typeId -1, but a first entry whose id is null gives typeId
        // null.
        this.types = types
    }

    /**
     * The match ignores case, so "a.PDF" counts as a PDF, and a null fileUrl gives false.
     */
    val isPdf: Boolean
        get() = fileUrl?.endsWith(".pdf", true)?:false

    /**
     * Any non-null URL that does not end in .pdf counts as a video, so isPdf and isVideo are both
     * false only when fileUrl is null.
     */
    val isVideo: Boolean
        get() = fileUrl != null && !fileUrl.endsWith(".pdf", true)

    /**
     * The encoding is form-style, so a space becomes '+' rather than %20.
     */
    fun getEncodingName(): String = URLEncoder.encode(pdfHash, "UTF-8")

    val newUntilDateAsTimestamp: Long
        get() {
            try {
                // DateFormat.parse(String) needs only a matching prefix, so trailing fractional
                // seconds or a zone suffix are ignored. The time is read in the default time zone.
                return DATE_FORMAT.parse(newUntilDate).time
            } catch (e: Exception) {
                // A null or unparsable newUntilDate gives the current time instead of throwing.
                return System.currentTimeMillis()
            }
        }

    /**
     * Sorts newest activeFrom first, then lower sortOrder first, then higher id first. For
     * example, equal dates with sortOrder 1 and 2 put the 1 first, and equal dates with equal
     * sortOrder put id 9 before id 5.
     */
    override fun compareTo(other: ProductDocument): Int {
        try {
            val thisDate = DATE_FORMAT.parse(activeFrom)
            val otherDate = DATE_FORMAT.parse(other.activeFrom)
            // The operands are swapped so that the later date compares as smaller and sorts
            // earlier.
            val res = otherDate.compareTo(thisDate)
            return when {
                res != 0 -> res
                else -> {
                    // A null sortOrder on either side counts as 0.
                    val sortOrderRes = (sortOrder?:0).compareTo(other.sortOrder?:0)
                    when {
                        // A positive result when other.id is larger places the larger id first.
                        sortOrderRes == 0 -> (other.id - id).toInt()
                        else -> sortOrderRes
                    }
                }
            }
        } catch (e: Exception) {
            // If either activeFrom is null or unparsable, dates are left out entirely and the same
            // sortOrder-then-id rule decides.
            val sortOrderRes = (sortOrder?:0).compareTo(other.sortOrder?:0)
            return when {
                sortOrderRes == 0 -> (other.id - id).toInt()
                else -> sortOrderRes
            }
        }
    }

    /**
     * The numeric ids do not follow the constant numbering; for example, CATEGORY_2 is 60 and
     * CATEGORY_3 is 20.
     */
    enum class ProductDocumentType(val id: Long) {
        DOCUMENTS_CATEGORY_1(10), DOCUMENTS_CATEGORY_2(60), DOCUMENTS_CATEGORY_3(20), DOCUMENTS_CATEGORY_4(90), DOCUMENTS_CATEGORY_5(80), DOCUMENTS_CATEGORY_6(61), DOCUMENTS_CATEGORY_7(71), DOCUMENTS_CATEGORY_8(81), DOCUMENTS_CATEGORY_9(91), DOCUMENTS_CATEGORY_10(100), DOCUMENTS_CATEGORY_11(110), DOCUMENTS_CATEGORY_12(120), DOCUMENTS_CATEGORY_13(130), DOCUMENTS_CATEGORY_14(140), DOCUMENTS_CATEGORY_15(150), DOCUMENTS_CATEGORY_16(160), DOCUMENTS_CATEGORY_17(170), DOCUMENTS_CATEGORY_18(180), DOCUMENTS_CATEGORY_19(190), DOCUMENTS_CATEGORY_20(200),

        DOCUMENTS_VIDEOS_1(70), DOCUMENTS_VIDEOS_2(83), DOCUMENTS_VIDEOS_3(86),

        UNKNOWN(-1);

        /**
         * This is true only for the three DOCUMENTS_VIDEOS constants, whatever the document's file
         * extension.
         */
        val isAVideoType: Boolean
            get() {
                when (this) {
                    DOCUMENTS_VIDEOS_1, DOCUMENTS_VIDEOS_2, DOCUMENTS_VIDEOS_3 -> return true
                    else -> return false
                }
            }

        companion object {

            /**
             * This mirrors the ids in the constructors and must be kept in step with them. Any
             * unlisted id, including the -1 fallback, gives UNKNOWN.
             */
            fun getTypeFromId(id: Long): ProductDocumentType {
                when (id) {
                    10L -> return DOCUMENTS_CATEGORY_1
                    60L -> return DOCUMENTS_CATEGORY_2
                    20L -> return DOCUMENTS_CATEGORY_3
                    90L -> return DOCUMENTS_CATEGORY_4
                    80L -> return DOCUMENTS_CATEGORY_5
                    61L -> return DOCUMENTS_CATEGORY_6
                    71L -> return DOCUMENTS_CATEGORY_7
                    81L -> return DOCUMENTS_CATEGORY_8
                    91L -> return DOCUMENTS_CATEGORY_9
                    100L -> return DOCUMENTS_CATEGORY_10
                    110L -> return DOCUMENTS_CATEGORY_11
                    120L -> return DOCUMENTS_CATEGORY_12
                    130L -> return DOCUMENTS_CATEGORY_13
                    140L -> return DOCUMENTS_CATEGORY_14
                    150L -> return DOCUMENTS_CATEGORY_15
                    160L -> return DOCUMENTS_CATEGORY_16
                    170L -> return DOCUMENTS_CATEGORY_17
                    180L -> return DOCUMENTS_CATEGORY_18
                    190L -> return DOCUMENTS_CATEGORY_19
                    200L -> return DOCUMENTS_CATEGORY_20
                    70L -> return DOCUMENTS_VIDEOS_1
                    83L -> return DOCUMENTS_VIDEOS_2
                    86L -> return DOCUMENTS_VIDEOS_3
                }
                return UNKNOWN
            }

            /**
             * Only UNKNOWN reaches the else branch, which gives the empty string resource.
             */
            fun getStringResOfType(documentType: ProductDocumentType) = when (documentType) {
                DOCUMENTS_CATEGORY_1 -> R.string.documents_category_1
                DOCUMENTS_CATEGORY_2 -> R.string.documents_category_2
                DOCUMENTS_CATEGORY_3 -> R.string.documents_category_3
                DOCUMENTS_CATEGORY_4 -> R.string.documents_category_4
                DOCUMENTS_CATEGORY_5 -> R.string.documents_category_5
                DOCUMENTS_CATEGORY_6 -> R.string.documents_category_6
                DOCUMENTS_CATEGORY_7 -> R.string.documents_category_7
                DOCUMENTS_CATEGORY_8 -> R.string.documents_category_8
                DOCUMENTS_CATEGORY_9 -> R.string.documents_category_9
                DOCUMENTS_CATEGORY_10 -> R.string.documents_category_10
                DOCUMENTS_CATEGORY_11 -> R.string.documents_category_11
                DOCUMENTS_CATEGORY_12 -> R.string.documents_category_12
                DOCUMENTS_CATEGORY_13 -> R.string.documents_category_13
                DOCUMENTS_CATEGORY_14 -> R.string.documents_category_14
                DOCUMENTS_CATEGORY_15 -> R.string.documents_category_15
                DOCUMENTS_CATEGORY_16 -> R.string.documents_category_16
                DOCUMENTS_CATEGORY_17 -> R.string.documents_category_17
                DOCUMENTS_CATEGORY_18 -> R.string.documents_category_18
                DOCUMENTS_CATEGORY_19 -> R.string.documents_category_19
                DOCUMENTS_CATEGORY_20 -> R.string.documents_category_20
                DOCUMENTS_VIDEOS_1 -> R.string.documents_videos_1
                DOCUMENTS_VIDEOS_2 -> R.string.documents_videos_2
                DOCUMENTS_VIDEOS_3 -> R.string.documents_videos_3
                else -> R.string.empty
            }
        }
    }

    /**
     * This is one element of the JSON "Types" array. Every field is nullable, and format is not
     * read anywhere in this class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class WSType(@JsonProperty("Id") val id: Long?,
                      @JsonProperty("Name") val name: String?,
                      @JsonProperty("Format") val format: Long?):Serializable {
    }

    companion object {
        @JvmField
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }
}
