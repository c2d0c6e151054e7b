/*
 * Provides palette, default color and opacity range for markup creation tools, with no thickness
 * or preview support. The tool is passed in, so one class serves several markup tools.
 * getDefaultColor looks up the color for that tool with the stored context, while the ky.e palette
 * is the same for all of them.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.framework.ky;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.EnumSet;

/**
 * Default annotation attribute values and other configuration data provider for markup annotation creation tool.
 */
public class MarkupAnnotationDefaultsProvider implements AnnotationDefaultsAlphaProvider,
        AnnotationDefaultsColorProvider {

    public final Context context;
    public final AnnotationTool tool;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public MarkupAnnotationDefaultsProvider(Context context, AnnotationTool tool) {
        this.context = context;
        this.tool = tool;
    }

    @Override
    public int[] getAvailableColors() {
        return ky.e;
    }

    @Override
    public int getDefaultColor() {
        return ky.a(context, tool);
    }

    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.ANNOTATION_NOTE, AnnotationProperty.ANNOTATION_ALPHA);
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    /**
     * Opacity runs from 0 to 1 and starts at 1.
     */
    @Override
    public float getDefaultAlpha() {
        return 1.0F;
    }

    @Override
    public float getMinAlpha() {
        return 0.0F;
    }

    @Override
    public float getMaxAlpha() {
        return 1.0F;
    }
}
