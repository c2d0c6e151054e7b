// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.configuration.PdfConfiguration;

/** The document view's settings taken from the fragment configuration. */
public class DocumentViewConfiguration {
    public final PdfConfiguration configuration;

    public DocumentViewConfiguration(PdfConfiguration configuration) {
        this.configuration = configuration;
    }
}
