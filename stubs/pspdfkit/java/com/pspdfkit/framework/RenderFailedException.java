// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class RenderFailedException {
    public RenderFailedException(FullPageRenderRequest p0) {
    }
    public RenderFailedException(PageRegionRenderRequest p0) {
    }
}
