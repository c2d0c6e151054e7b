// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.pspdfkit.document.DocumentSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UriUtils {
    private UriUtils() {
    }

    /** The last path segment of a file URI, or the display name a content provider gives. */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        if ("content".equals(uri.getScheme())) {
            final Context context = AnalyticsTracker.getContext();
            if (context != null) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
                } catch (RuntimeException ignored) {
                    // Falls back to the path segment.
                }
            }
        }
        return uri.getLastPathSegment();
    }

    /** The size in bytes of a file source, or -1 when it is not known. */
    public static long getFileSize(DocumentSource source) {
        if (source == null) return -1L;
        final Uri uri = source.getFileUri();
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            final File file = new File(uri.getPath());
            return file.exists() ? file.length() : -1L;
        }
        return source.getDataProvider() != null ? source.getDataProvider().getSize() : -1L;
    }

    public static String getAssetPath(String name) {
        return "javascript/" + name;
    }

    /** Copies an asset file to the app's files folder (once) and returns the copy. */
    public static File extractAsset(Context context, String assetPath, String fileName) throws IOException {
        final File target = new File(context.getFilesDir(), fileName);
        if (!target.exists()) {
            try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
                final byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
        }
        return target;
    }
}
