// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

import android.graphics.RectF;

public class NoteAnnotation extends Annotation {
    private final String iconName;

    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(pageIndex);
        setBoundingBox(rect);
        setContents(contents);
        this.iconName = iconName;
    }

    @Override public AnnotationType getType() { return AnnotationType.NOTE; }

    public String getIconName() { return iconName; }
}
