// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

/** Remembers the user's last annotation settings; the stand-in keeps none. */
public class AnnotationPreferencesManager {
}
