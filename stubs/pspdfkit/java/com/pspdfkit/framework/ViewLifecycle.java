// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** A view that a presenter attaches to. */
public interface ViewLifecycle {
}
