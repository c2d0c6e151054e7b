// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** The native side of an annotation: its identifier and page. */
public class NativeAnnotation {
    public final long identifier;
    public final int absolutePageIndex;

    public NativeAnnotation(long identifier, int absolutePageIndex) {
        this.identifier = identifier;
        this.absolutePageIndex = absolutePageIndex;
    }

    public long getIdentifier() {
        return identifier;
    }

    public Integer getAbsolutePageIndex() {
        return absolutePageIndex;
    }
}
