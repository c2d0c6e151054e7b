// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Hosts the JavaScript of a document. */
public interface JavaScriptHost {
}
