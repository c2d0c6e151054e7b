// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Shared state of cached page renders; the stand-in keeps no render cache. */
public class RenderContext {
}
