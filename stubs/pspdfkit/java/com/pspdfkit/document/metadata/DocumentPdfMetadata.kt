// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.metadata

import java.util.Date

/** The document information dictionary: title, author, subject and keywords can be changed. */
interface DocumentPdfMetadata {
    var title: String?
    var author: String?
    var subject: String?
    var keywords: List<String>?
    val creator: String?
    val producer: String?
    val creationDate: Date?
    val modificationDate: Date?
}
