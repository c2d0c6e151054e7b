package com.pspdfkit.instant.framework.jni;

/**
 * Types of sync requests.
 */
public enum NativeSyncRequestType {
    /**
     * Declaration order fixes ordinal(); reordering changes any ordinal-based mapping.
     */
    FETCH_CHANGES,
    PUSH_CHANGES,
    PUSH_CHANGES_AND_ASSETS,
    LISTEN_FOR_CHANGES;
}
