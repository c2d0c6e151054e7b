// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.forms;

import android.graphics.Bitmap;

import com.pspdfkit.annotations.WidgetAnnotation;

public class PushButtonFormElement extends FormElement {
    private Bitmap bitmap;

    public PushButtonFormElement(WidgetAnnotation annotation) { super(annotation); }

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
