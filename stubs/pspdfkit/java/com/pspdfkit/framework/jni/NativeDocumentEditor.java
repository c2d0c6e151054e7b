// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import android.graphics.Bitmap;

public class NativeDocumentEditor {
    public void render(int p0, Bitmap p1, NativePageRenderingConfig p2) { }
}
