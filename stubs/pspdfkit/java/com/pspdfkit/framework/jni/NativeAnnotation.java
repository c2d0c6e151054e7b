// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import com.pspdfkit.annotations.Annotation;

public class NativeAnnotation {
    public Object /*?*/ getAbsolutePageIndex() { return null; }
    public WeakReference<Annotation> getIdentifier() { return null; }
}
