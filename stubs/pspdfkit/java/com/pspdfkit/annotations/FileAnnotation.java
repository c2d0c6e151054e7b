// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

public class FileAnnotation extends Annotation {
    private String iconName;

    public FileAnnotation(int pageIndex) { super(pageIndex); }

    @Override public AnnotationType getType() { return AnnotationType.FILE; }

    public String getIconName() { return iconName; }

    /** The attached file; none is read without a PDF engine. */
    public com.pspdfkit.document.files.EmbeddedFile getFile() { return null; }
}
