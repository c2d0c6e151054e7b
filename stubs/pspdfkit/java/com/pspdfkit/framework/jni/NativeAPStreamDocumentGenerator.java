// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.util.EnumSet;

/** Called by the native layer to get custom appearance streams of annotations. */
public abstract class NativeAPStreamDocumentGenerator {
    public abstract NativeAPStreamResult generateAPStream(NativeAnnotation annotation, EnumSet<NativeAPStreamGenerationOptions> options);

    public abstract boolean shouldUseApstreamDocumentGenerator(NativeAnnotation annotation);
}
