// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.analytics;

import android.os.Bundle;

/** Receives the viewer's analytics events (added with PSPDFKit.addAnalyticsClient). */
public interface AnalyticsClient {
    void onEvent(String name, Bundle data);
}
