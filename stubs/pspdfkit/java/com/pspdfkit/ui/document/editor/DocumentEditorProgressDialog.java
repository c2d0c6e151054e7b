// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.ui.document.editor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog of a document edit, then its error dialog if it fails. */
public class DocumentEditorProgressDialog {
    private AlertDialog dialog;

    public void showIndeterminateProgressDialog(Context context, int messageRes) {
        dismiss();
        ProgressDialog progress = new ProgressDialog(context);
        progress.setIndeterminate(true);
        progress.setMessage(context.getString(messageRes));
        progress.setCancelable(false);
        progress.show();
        dialog = progress;
    }

    public void showErrorDialog(Context context, int messageRes) {
        dismiss();
        dialog = new AlertDialog.Builder(context).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
