// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.defaults;

import java.util.EnumSet;

public interface AnnotationDefaultsAlphaProvider {
    EnumSet<AnnotationProperty> getSupportedProperties();

    boolean forceDefaults();

    float getDefaultAlpha();

    float getMinAlpha();

    float getMaxAlpha();
}
