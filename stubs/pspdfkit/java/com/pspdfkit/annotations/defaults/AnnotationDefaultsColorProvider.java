// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

import java.util.EnumSet;

public interface AnnotationDefaultsColorProvider {
    EnumSet<AnnotationProperty> getSupportedProperties();

    boolean forceDefaults();

    int getDefaultColor();

    int[] getAvailableColors();
}
