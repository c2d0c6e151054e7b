// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

/** Holds the annotation defaults providers; the stand-in registers none. */
public class AnnotationDefaultsManager {
}
