package com.pspdfkit.instant.framework.jni;

/**
 * Server layer state.
 */
public enum NativeServerDocumentLayerState {
    /** The document state is unknown. */
    UNKNOWN,

    /** There are no local changes. */
    CLEAN,

    /** Local changes exist. */
    PENDING_CHANGES,

    /** Changes are being pushed to the server. */
    PUSHING_CHANGES,

    /** Changes are being fetched from the server. */
    FETCHING_CHANGES,

    /** There is invalid data in the document layer. */
    INVALID;
}
