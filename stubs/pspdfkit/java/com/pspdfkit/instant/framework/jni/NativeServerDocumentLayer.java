// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.instant.framework.jni;

/** A document layer on an instant server. */
public class NativeServerDocumentLayer {
}
