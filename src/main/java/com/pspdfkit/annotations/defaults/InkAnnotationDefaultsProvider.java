/*
 * Gives the ink creation tool its palette, stroke thickness range and opacity range, with only the
 * default color looked up through ky using the stored context. All other values are constants.
 * ShapeAnnotationDefaultsProvider extends this class and inherits its color, thickness, alpha and
 * preview values.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.framework.ky;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.EnumSet;

/**
 * Default annotation attribute values and other configuration data provider
 * for ink annotation creation tool.
 */
public class InkAnnotationDefaultsProvider implements AnnotationDefaultsAlphaProvider,
        AnnotationDefaultsColorProvider, AnnotationDefaultsPreviewProvider,
        AnnotationDefaultsThicknessProvider {

    /**
     * Stored once by the constructor; subclasses reach it through inheritance.
     */
    public final Context context;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public InkAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    @Override
    public int[] getAvailableColors() {
        return ky.b_3;
    }

    @Override
    public int getDefaultColor() {
        // The tool is fixed to INK here, so subclasses that do not override this method get the
        // ink default color too.
        return ky.a(context, AnnotationTool.INK);
    }

    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR,
                AnnotationProperty.THICKNESS,
                AnnotationProperty.ANNOTATION_NOTE,
                AnnotationProperty.ANNOTATION_ALPHA);
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    /**
     * Thickness defaults to 10 within the 1 to 40 range below.
     */
    @Override
    public float getDefaultThickness() {
        return 10.0F;
    }

    @Override
    public float getMinThickness() {
        return 1.0F;
    }

    @Override
    public float getMaxThickness() {
        return 40.0F;
    }

    /**
     * Alpha runs from 0 to 1 and starts fully opaque at 1.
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

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }
}
