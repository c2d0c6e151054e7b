// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.configuration.policy;

/** Decides which policy events the app permits. */
public abstract class ApplicationPolicy {
    public abstract boolean hasPermissionForEvent(PolicyEvent event);

    public enum PolicyEvent {
        ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION
    }
}
