// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.image;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import java.io.File;

/** Picks an image; the stand-in has no gallery, so a pick ends as cancelled. */
public class ImagePicker {
    private final String fragmentTag;
    private OnImagePickedListener listener;

    public ImagePicker(FragmentManager fragmentManager, String fragmentTag) { this.fragmentTag = fragmentTag; }

    public void setOnImagePickedListener(OnImagePickedListener listener) { this.listener = listener; }

    public void startImageGallery() {
        if (listener != null) {
            listener.onImagePickerCancelled();
        }
    }

    /** Deletes a temporary file the picker made (a file: Uri); other Uris are left alone. */
    public static boolean deleteTemporaryFile(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) && uri.getPath() != null && new File(uri.getPath()).delete();
    }

    public interface OnImagePickedListener {
        void onImagePicked(Uri uri);

        void onImagePickerCancelled();

        void onImagePickerUnknownError();
    }
}
