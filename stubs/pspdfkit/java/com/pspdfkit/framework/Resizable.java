// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** A view that can be resized in a bottom sheet and suggests its own height. */
public interface Resizable {
    boolean isResizable();

    int getMaximumHeight();

    int getSuggestedHeight();
}
