// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.net.Uri;

import com.pspdfkit.document.image.ImagePicker;

/** Base of the modes that create an annotation from a picked image. */
public abstract class BaseAnnotationModeHandler extends BaseAnnotationMode {
    public ImagePicker imagePicker;
    public String tagSuffix = "";

    public BaseAnnotationModeHandler(AnnotationModeHost host) {
        super(host);
    }

    public abstract void openImagePicker();

    public abstract String getImagePickerFragmentTag();

    public abstract void onImagePicked(Uri imageFileUri);

    @Override
    public AnnotationProperties createAnnotationProperties() {
        return null;
    }
}
