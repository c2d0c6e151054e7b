// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** A page (or page region) could not be rendered. */
public class RenderFailedException extends RuntimeException {
    public RenderFailedException(RenderRequest request) {
        super("Failed to render page " + request.pageIndex + ".");
    }
}
