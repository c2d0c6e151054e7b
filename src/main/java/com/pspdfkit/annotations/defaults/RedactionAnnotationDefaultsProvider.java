/*
 * Supplies main color, fill color, outline color and overlay text defaults for the redaction tool.
 * Main color and outline color share the ky.b_3 palette and are both computed by the same lookup
 * with AnnotationTool.REDACTION and the stored context. Fill color instead uses the ky.c palette
 * and a lookup that takes only the tool.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.framework.kx;
import com.pspdfkit.framework.ky;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.EnumSet;

/**
 * Default annotation attribute values and other configuration data provider for redaction annotation creation tool.
 */
public class RedactionAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider,
        AnnotationDefaultsFillColorProvider, AnnotationDefaultsOutlineColorProvider,
        AnnotationDefaultsOverlayTextProvider, AnnotationDefaultsPreviewProvider,
        AnnotationDefaultsRepeatOverlayTextProvider {

    public final Context context;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public RedactionAnnotationDefaultsProvider(Context context) {
        kx.b(context, "context");
        this.context = context;
    }

    @Override
    public int[] getAvailableColors() {
        return ky.b_3;
    }

    @Override
    public int getDefaultColor() {
        return ky.a(context, AnnotationTool.REDACTION);
    }

    /**
     * Six properties; alpha and thickness are absent, and this class implements no provider for
     * them.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR,
                AnnotationProperty.FILL_COLOR,
                AnnotationProperty.OUTLINE_COLOR,
                AnnotationProperty.REPEAT_OVERLAY_TEXT,
                AnnotationProperty.OVERLAY_TEXT,
                AnnotationProperty.ANNOTATION_NOTE);
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }

    @Override
    public int[] getAvailableFillColors() {
        return ky.c;
    }

    @Override
    public int getDefaultFillColor() {
        return ky.b(AnnotationTool.REDACTION);
    }

    @Override
    public int[] getAvailableOutlineColors() {
        return ky.b_3;
    }

    /**
     * Same call and arguments as getDefaultColor, so outline and main color start from one lookup.
     */
    @Override
    public int getDefaultOutlineColor() {
        return ky.a(context, AnnotationTool.REDACTION);
    }

    @Override
    public String getDefaultOverlayText() {
        return "";
    }

    /**
     * Overlay text is not repeated by default.
     */
    @Override
    public boolean getDefaultRepeatOverlayTextSetting() {
        return false;
    }
}
