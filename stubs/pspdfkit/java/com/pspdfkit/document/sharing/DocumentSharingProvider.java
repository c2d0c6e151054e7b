// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;

public final class DocumentSharingProvider {
    private DocumentSharingProvider() { }

    /** Deletes a shared file this app made; false when the Uri is not one. */
    public static boolean deleteFile(Context context, Uri uri) {
        try {
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
