// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;

/** Derives the settings of page rendering and touch handling from a fragment configuration. */
public final class ConfigurationMapper {
    private ConfigurationMapper() {
    }

    public static PdfConfiguration map(PdfConfiguration configuration) {
        return configuration;
    }

    public static PageRenderConfiguration toRenderConfiguration(PdfConfiguration configuration, InternalDocument document) {
        return new PageRenderConfiguration();
    }
}
