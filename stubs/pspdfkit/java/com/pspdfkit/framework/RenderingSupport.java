// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;

/** What the device's rendering supports; the stand-in renders on neither GPU nor overlays. */
public final class RenderingSupport {
    private RenderingSupport() {
    }

    public static boolean isGpuRenderingSupported(Context context, PageRenderConfiguration renderOptions, PdfConfiguration configuration) {
        return false;
    }

    public static boolean isOverlayRenderingSupported(Context context) {
        return false;
    }
}
