// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** The native manager of a document's annotations. */
public class NativeAnnotationManager {
}
