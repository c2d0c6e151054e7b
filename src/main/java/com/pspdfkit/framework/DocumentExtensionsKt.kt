/*
 * Casts any PdfDocument to InternalDocument, throwing ClassCastException for other
 * implementations.
 */
package com.pspdfkit.framework

import com.pspdfkit.document.PdfDocument

val PdfDocument.internal: InternalDocument
    get() = this as InternalDocument
