// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

/** A form submission request made by the native layer. */
public class NativeFormRequest {
}
