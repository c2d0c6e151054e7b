// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.utilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks classes whose synthetic members code shrinking must keep. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepSynthetic {
}
