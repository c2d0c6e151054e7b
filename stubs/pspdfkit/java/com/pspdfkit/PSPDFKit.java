// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit;

import android.os.Bundle;

import com.pspdfkit.analytics.AnalyticsClient;
import com.pspdfkit.configuration.policy.ApplicationPolicy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry point. The stand-in has no licence key, so the SDK is never initialized and its
 * application policy permits nothing; it keeps the analytics clients the app adds.
 */
public final class PSPDFKit {
    private static final List<AnalyticsClient> ANALYTICS_CLIENTS = new CopyOnWriteArrayList<>();
    private static final ApplicationPolicy POLICY = new ApplicationPolicy() {
        @Override public boolean hasPermissionForEvent(PolicyEvent event) { return false; }
    };

    private PSPDFKit() { }

    public static boolean isInitialized() { return false; }

    public static ApplicationPolicy getApplicationPolicy() { return POLICY; }

    /** Adds a client; false if it was added already. */
    public static boolean addAnalyticsClient(AnalyticsClient client) {
        if (client == null || ANALYTICS_CLIENTS.contains(client)) {
            return false;
        }
        return ANALYTICS_CLIENTS.add(client);
    }

    /** Removes a client; false if it was not added. */
    public static boolean removeAnalyticsClient(AnalyticsClient client) {
        return ANALYTICS_CLIENTS.remove(client);
    }

    /** Hands an event to every added client, in the order they were added. */
    public static void sendAnalyticsEvent(String name, Bundle data) {
        for (AnalyticsClient client : ANALYTICS_CLIENTS) {
            client.onEvent(name, data);
        }
    }
}
