/*
 * Extends the ink defaults with border style presets and a fill color for shape tools, inheriting
 * palette, stroke color, thickness, alpha and preview settings. The tool given to the constructor
 * feeds only the fill color lookup; getDefaultColor is inherited and still uses
 * AnnotationTool.INK. Border presets are built lazily, cached in a public field and returned as
 * unmodifiable views.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.framework.ky;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class ShapeAnnotationDefaultsProvider extends InkAnnotationDefaultsProvider implements
        AnnotationDefaultsBorderStyleProvider, AnnotationDefaultsFillColorProvider {

    /**
     * Used only by getDefaultFillColor; LineAnnotationDefaultsProvider passes LINE or its own tool
     * through here.
     */
    public final AnnotationTool tool;

    /**
     * Solid by default, unlike the free text provider; it becomes the first cached preset on the
     * first getBorderStylePresets call.
     */
    public BorderStylePreset defaultBorderStylePreset = new BorderStylePreset(BorderStyle.SOLID);

    public List<BorderStylePreset> borderStylePresets;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public ShapeAnnotationDefaultsProvider(Context context, AnnotationTool tool) {
        super(context);
        this.tool = tool;
    }

    /**
     * Six properties; LineAnnotationDefaultsProvider replaces this set entirely rather than
     * extending it.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR,
                AnnotationProperty.THICKNESS,
                AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.FILL_COLOR,
                AnnotationProperty.ANNOTATION_NOTE,
                AnnotationProperty.ANNOTATION_ALPHA);
    }

    @Override
    public BorderStylePreset getDefaultBorderStylePreset() {
        return defaultBorderStylePreset;
    }

    @Override
    public List<BorderStylePreset> getBorderStylePresets() {
        // Five presets, solid then dashed 1-1, 1-3, 3-3 and 6-6, built once; a list assigned to
        // the field beforehand is used instead.
        if (borderStylePresets == null) {
            borderStylePresets = new ArrayList<>(5);
            // default solid
            borderStylePresets.add(defaultBorderStylePreset);
            // dashed
            List<Integer> dashArray = Arrays.asList(1, 1);
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, dashArray));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(1, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(3, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(6, 6)));
        }
        return Collections.unmodifiableList(borderStylePresets);
    }

    @Override
    public int[] getAvailableFillColors() {
        return ky.c;
    }

    @Override
    public int getDefaultFillColor() {
        return ky.b(tool);
    }
}
