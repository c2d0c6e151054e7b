// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** A document's stored (instant) data. */
public class NativeDocumentData {
}
