/*
 * Opens URLs in a Chrome Custom Tab built once, with the app's primary color as toolbar color and
 * the page title hidden.
 */
package com.welvera.ecat.app;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.welvera.ecat.R;

public final class ChromeCustomTabsWrapper {

    public static volatile ChromeCustomTabsWrapper instance = null;
    /**
     * Only the first caller's context is used to build the intent; contexts passed later are
     * ignored, and the constructor keeps no reference to any context.
     */
    public static ChromeCustomTabsWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (ChromeCustomTabsWrapper.class) {
                if (instance == null) {
                    instance = new ChromeCustomTabsWrapper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Built once in the constructor and reused by every launchUrl call.
     */
    public final CustomTabsIntent customTabsIntent;

    public ChromeCustomTabsWrapper(Context context) {
        super();

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setShowTitle(false);
        customTabsIntent = builder.build();
    }

    /**
     * Uses the context given here, not the one from construction, to start the tab.
     */
    public void launchUrl(Context context, String url) {
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

}
