package com.pspdfkit.instant.framework.jni;

/**
 * Hint for a sync request.
 */
public enum NativeSyncRequestHint {
    /**
     * Declaration order fixes ordinal(); reordering changes any ordinal-based mapping.
     */
    PUSH_CHANGES,
    FETCH_UPDATES,
    LISTEN_FOR_UPDATES;
}
