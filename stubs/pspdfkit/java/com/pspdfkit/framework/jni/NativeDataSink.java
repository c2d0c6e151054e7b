// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** Receives data written by the native layer. */
public abstract class NativeDataSink {
}
