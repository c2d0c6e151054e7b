// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.RectF;

import com.pspdfkit.annotations.FreeTextAnnotation;

/** A clipboard item holding a free text annotation, e.g. made from copied plain text. */
public class FreeTextClipboardItem extends ClipboardItem {
    public FreeTextClipboardItem(FreeTextAnnotation annotation) {
        super(annotation);
    }

    public FreeTextClipboardItem(String text) {
        super(createAnnotation(text));
    }

    public static FreeTextAnnotation createAnnotation(String text) {
        return new FreeTextAnnotation(0, new RectF(0, 100, 200, 0), text);
    }
}
