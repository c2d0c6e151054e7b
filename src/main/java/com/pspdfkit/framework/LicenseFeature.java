package com.pspdfkit.framework;

/**
 * List of features licensed by the customer.
 */
public enum LicenseFeature {
    /** PDF creation. */
    PDF_CREATION,

    /** Digital signatures. */
    DIGITAL_SIGNATURES,

    /** Annotation editing. */
    ANNOTATION_EDITING,

    /** Full-text search with indexing. */
    INDEXED_FTS,

    /** Annotation reply support. */
    ANNOTATION_REPLIES,

    /** Image documents. */
    IMAGE_DOCUMENT,

    /** Document editing. */
    DOCUMENT_EDITING,

    /** Form editing. */
    FORMS,

    /** Redaction API. */
    REDACTION,

    /** Document comparison API. */
    COMPARISON
}
