// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Throws when the SDK's registry has no application context yet. */
    public static void ensureReady() {
        AnalyticsTracker.ensureInitialized();
    }
}
