/*
 * Reports the image tool and image mode type to the base annotation mode handler, and opens the
 * image gallery when a picker is requested; a picked image is not acted on here.
 */
package com.pspdfkit.framework;

import android.net.Uri;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * A class that handles image stamp annotation creation.
 */
public final class ImageStampModeHandler extends BaseAnnotationModeHandler {


    public ImageStampModeHandler(AnnotationModeHost host) {
        super(host);
    }

    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.IMAGE;
    }

    @Override
    public final AnnotationModeType getAnnotationType() {
        return AnnotationModeType.IMAGE_ANNOTATIONS;
    }

    @Override
    public final void openImagePicker() {
        // Without an image picker, the request does nothing.
        if (imagePicker != null) {
            // Start picking a new image.
            imagePicker.startImageGallery();
        }
    }

    @Override
    public final String getImagePickerFragmentTag() {
        // The inherited suffix is appended to the fixed prefix to form the picker fragment's tag.
        return "com.pspdfkit.ui.GalleryImageStampAnnotationModeHandler.FRAGMENT_TAG." + tagSuffix;
    }

    @Override
    public final void onImagePicked(Uri imageFileUri) {}
}
