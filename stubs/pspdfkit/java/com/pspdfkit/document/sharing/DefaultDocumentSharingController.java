// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/** Shares a prepared document Uri with an ACTION_SEND chooser. */
public class DefaultDocumentSharingController implements DocumentSharingController {
    private Context context;

    public DefaultDocumentSharingController(Context context) { this.context = context; }

    public Context getContext() { return context; }

    @Override public void onAttach(FragmentActivity activity) { this.context = activity; }

    @Override public void onDetach() { this.context = null; }

    public void onDocumentPrepared(Uri shareUri) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, shareUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = DocumentSharingIntentHelper.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    protected void notifyNoApplicationFoundForSharing() {
        if (context != null) {
            Toast.makeText(context, "No application found for sharing", Toast.LENGTH_SHORT).show();
        }
    }

    protected static Activity unwrapActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalArgumentException("No activity in the context");
    }
}
