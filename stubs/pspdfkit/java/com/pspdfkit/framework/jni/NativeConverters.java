// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.framework.DocumentEditorRenderRequest;
import com.pspdfkit.framework.FullPageRenderRequest;
import com.pspdfkit.framework.PageRegionRenderRequest;
import java.util.EnumSet;

public class NativeConverters {
    public static NativePageRenderingConfig baseRenderOptionsToNativePageRenderingConfig(DocumentEditorRenderRequest p0, EnumSet<AnnotationType> p1) { return null; }
    public static NativePageRenderingConfig baseRenderOptionsToNativePageRenderingConfig(FullPageRenderRequest p0, EnumSet<AnnotationType> p1) { return null; }
    public static NativePageRenderingConfig baseRenderOptionsToNativePageRenderingConfig(PageRegionRenderRequest p0, EnumSet<AnnotationType> p1) { return null; }
    public static EnumSet<AppearanceStreamGenerator.AppearanceStreamGenerationOptions> nativeApStreamGenerationOptionsToApStreamGenerationOptions(EnumSet<NativeAPStreamGenerationOptions> p0) { return null; }
}
