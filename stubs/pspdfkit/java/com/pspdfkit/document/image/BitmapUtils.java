// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import io.reactivex.Single;

public final class BitmapUtils {
    private BitmapUtils() { }

    /** Decodes the image at the Uri on subscription. */
    public static Single<Bitmap> decodeBitmapAsync(final Context context, final Uri uri) {
        return Single.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("Not an image: " + uri);
                }
                return bitmap;
            }
        });
    }
}
