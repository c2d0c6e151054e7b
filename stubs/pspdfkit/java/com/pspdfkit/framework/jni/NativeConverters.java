// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.framework.RenderRequest;

import java.util.EnumSet;

/** Converts Java values to the native layer's and back. */
public final class NativeConverters {
    private NativeConverters() {
    }

    public static EnumSet<AppearanceStreamGenerator.AppearanceStreamGenerationOptions> nativeApStreamGenerationOptionsToApStreamGenerationOptions(
            EnumSet<NativeAPStreamGenerationOptions> options) {
        final EnumSet<AppearanceStreamGenerator.AppearanceStreamGenerationOptions> result =
                EnumSet.noneOf(AppearanceStreamGenerator.AppearanceStreamGenerationOptions.class);
        for (NativeAPStreamGenerationOptions option : options) {
            result.add(AppearanceStreamGenerator.AppearanceStreamGenerationOptions.valueOf(option.name()));
        }
        return result;
    }

    /** Permissions with the same name on both sides. */
    public static EnumSet<NativeDocumentPermissions> permissionsToNativePermissions(EnumSet<DocumentPermissions> permissions) {
        final EnumSet<NativeDocumentPermissions> result = EnumSet.noneOf(NativeDocumentPermissions.class);
        for (DocumentPermissions permission : permissions) {
            for (NativeDocumentPermissions nativePermission : NativeDocumentPermissions.values()) {
                if (nativePermission.name().equals(permission.name())) result.add(nativePermission);
            }
        }
        return result;
    }

    public static NativePageRenderingConfig baseRenderOptionsToNativePageRenderingConfig(RenderRequest request, EnumSet<AnnotationType> excludedAnnotationTypes) {
        return new NativePageRenderingConfig(request.paperColor, request.formHighlightColor, request.formItemHighlightColor,
                request.formRequiredFieldBorderColor, excludedAnnotationTypes);
    }
}
