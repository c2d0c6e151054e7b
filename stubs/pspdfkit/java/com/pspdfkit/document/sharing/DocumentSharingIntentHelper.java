// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class DocumentSharingIntentHelper {
    private DocumentSharingIntentHelper() { }

    public static Intent getShareTextIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    public static Intent createChooser(Intent intent, String title) {
        return Intent.createChooser(intent, title);
    }

    /** The send intent, limited to the first app that handles mailto: links when there is one. */
    public static Intent queryMailToActivities(Context context, Intent sendIntent) {
        List<ResolveInfo> mailApps = context.getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), PackageManager.MATCH_DEFAULT_ONLY);
        if (!mailApps.isEmpty()) {
            sendIntent.setPackage(mailApps.get(0).activityInfo.packageName);
        }
        return sendIntent;
    }
}
