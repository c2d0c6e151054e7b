// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.instant.framework.jni;

/** An error of the instant synchronisation layer. */
public class NativeInstantError {
}
