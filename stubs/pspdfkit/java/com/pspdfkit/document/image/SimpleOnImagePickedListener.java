// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.image;

import android.net.Uri;

public class SimpleOnImagePickedListener implements ImagePicker.OnImagePickedListener {
    @Override public void onImagePicked(Uri uri) { }

    @Override public void onImagePickerCancelled() { }

    @Override public void onImagePickerUnknownError() { }
}
