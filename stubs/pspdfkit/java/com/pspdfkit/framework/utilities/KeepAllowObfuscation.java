// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.utilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that code shrinking must keep (it may be renamed). */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAllowObfuscation {
}
