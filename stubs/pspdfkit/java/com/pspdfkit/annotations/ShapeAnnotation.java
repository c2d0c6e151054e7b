// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations;

public abstract class ShapeAnnotation extends Annotation {
    protected ShapeAnnotation(int pageIndex) { super(pageIndex); }
}
