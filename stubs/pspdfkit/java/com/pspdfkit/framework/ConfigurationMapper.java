// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.configuration.PdfConfiguration;

public class ConfigurationMapper {
    public static Object /*?*/ map(PdfConfiguration p0) { return null; }
}
