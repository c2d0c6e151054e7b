// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.annotations.appearance;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.providers.DataProvider;

import java.util.EnumSet;

public interface AppearanceStreamGenerator {
    DataProvider getDataProviderForAnnotation(Annotation annotation, EnumSet<AppearanceStreamGenerationOptions> options);

    boolean shouldUseGeneratorForAnnotation(Annotation annotation);

    enum AppearanceStreamGenerationOptions {
        USE_PRIMARY_COLOR, CLIP_TO_BOUNDS
    }
}
