// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** A state that a presenter saves and restores. */
public interface StatefulItem {
}
