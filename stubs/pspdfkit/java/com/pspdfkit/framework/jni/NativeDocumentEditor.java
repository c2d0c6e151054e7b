// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import android.graphics.Bitmap;

/** The native document editor; with no renderer, rendering leaves the bitmap as it is. */
public class NativeDocumentEditor {
    public boolean render(int pageIndex, Bitmap bitmap, NativePageRenderingConfig config) {
        return false;
    }
}
