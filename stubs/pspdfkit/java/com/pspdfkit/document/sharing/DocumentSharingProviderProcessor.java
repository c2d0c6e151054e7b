// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.ui.PdfActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Single;

public final class DocumentSharingProviderProcessor {
    private DocumentSharingProviderProcessor() { }

    /** Writes the bitmap as JPEG to the cache folder and gives its file Uri. */
    public static Single<Uri> prepareBitmapForSharing(final Context context, final Bitmap bitmap) {
        return Single.fromCallable(() -> {
            File file = File.createTempFile("shared", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        });
    }

    public static Single<Uri> prepareEmbeddedFileForSharing(PdfActivity activity, EmbeddedFile embeddedFile) {
        return Single.error(new UnsupportedOperationException("No embedded files in the stand-in"));
    }
}
