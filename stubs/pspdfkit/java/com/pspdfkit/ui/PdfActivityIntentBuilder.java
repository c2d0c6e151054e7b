// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/** Builds the intent that opens a document in a PdfActivity (see PdfActivity for the extras). */
public final class PdfActivityIntentBuilder {
    private final Context context;
    private final Uri uri;
    private Class<? extends Activity> activityClass = PdfActivity.class;
    private PdfActivityConfiguration configuration;

    private PdfActivityIntentBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static PdfActivityIntentBuilder fromUri(Context context, Uri uri) { return new PdfActivityIntentBuilder(context, uri); }

    public PdfActivityIntentBuilder activityClass(Class<? extends Activity> activityClass) { this.activityClass = activityClass; return this; }

    public PdfActivityIntentBuilder configuration(PdfActivityConfiguration configuration) { this.configuration = configuration; return this; }

    public Intent build() {
        Intent intent = new Intent(context, activityClass).setData(uri);
        if (configuration != null) {
            intent.putExtra(PdfActivity.EXTRA_CONFIGURATION, configuration);
        }
        return intent;
    }
}
