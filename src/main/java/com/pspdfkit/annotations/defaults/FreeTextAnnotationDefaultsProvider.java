/*
 * Supplies the fixed ranges, palettes and starting values that the free text creation tool reads
 * when a new annotation is made. Numeric limits are constant returns, colors come from ky called
 * with AnnotationTool.FREETEXT, and fonts come from b.d(). The border style presets and line end
 * types are built lazily on first request, cached in public fields and handed out as unmodifiable
 * views. A caller can therefore put its own list into either field before the first call and have
 * it returned instead.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.b;
import com.pspdfkit.framework.ky;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Default annotation attribute values and other configuration data provider for free text annotation creation tool.
 */
public class FreeTextAnnotationDefaultsProvider implements AnnotationDefaultsAlphaProvider,
        AnnotationDefaultsBorderStyleProvider, AnnotationDefaultsColorProvider,
        AnnotationDefaultsFillColorProvider, AnnotationDefaultsFontProvider,
        AnnotationDefaultsLineEndTypeProvider, AnnotationDefaultsPreviewProvider,
        AnnotationDefaultsTextSizeProvider, AnnotationDefaultsThicknessProvider {

    /**
     * Set once in the constructor and used only by getDefaultColor for the color lookup.
     */
    public final Context context;

    /**
     * Starts as no border; getBorderStylePresets puts this same object first in the cached list,
     * so reassigning the field after that first call leaves the list holding the old preset.
     */
    public BorderStylePreset defaultBorderStylePreset = new BorderStylePreset(BorderStyle.NONE);

    /**
     * Null until getBorderStylePresets fills it; a non-null value set from outside is returned
     * instead of the built-in presets.
     */
    public List<BorderStylePreset> borderStylePresets;

    /**
     * Both ends default to NONE; getDefaultLineEnds returns this field as it stands, so replacing
     * it changes the default.
     */
    public Pair<LineEndType, LineEndType> defaultLineEnds =
            new Pair<LineEndType, LineEndType>(LineEndType.NONE, LineEndType.NONE);

    /**
     * Null until getAvailableLineEndTypes fills it; a list set here beforehand is used instead of
     * the built-in ten types.
     */
    public ArrayList<LineEndType> availableLineEndTypes;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public FreeTextAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    @Override
    public int[] getAvailableColors() {
        return ky.b_3;
    }

    @Override
    public int getDefaultColor() {
        return ky.a(context, AnnotationTool.FREETEXT);
    }

    /**
     * Eight properties, with no note, outline color, overlay text or note icon entries for this
     * tool.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR,
                AnnotationProperty.FILL_COLOR,
                AnnotationProperty.TEXT_SIZE,
                AnnotationProperty.ANNOTATION_ALPHA,
                AnnotationProperty.THICKNESS,
                AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.LINE_ENDS,
                AnnotationProperty.FONT);
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    /**
     * The default thickness of 10 lies inside the 1 to 40 range returned below; changing a bound
     * should keep the default inside it.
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
     * Alpha runs from 0 to 1 and starts at 1, fully opaque.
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

    /**
     * Text size starts at 16, inside the 10 to 60 range returned below.
     */
    @Override
    public float getDefaultTextSize() {
        return 16.0F;
    }

    @Override
    public float getMinTextSize() {
        return 10.0F;
    }

    @Override
    public float getMaxTextSize() {
        return 60.0F;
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
        // Unlike getDefaultColor, the fill color lookup takes only the tool and no context.
        return ky.b(AnnotationTool.FREETEXT);
    }

    @Override
    public BorderStylePreset getDefaultBorderStylePreset() {
        return defaultBorderStylePreset;
    }

    @Override
    public List<BorderStylePreset> getBorderStylePresets() {
        // Built on the first call only; later calls reuse the same list and wrap it in a fresh
        // unmodifiable view.
        if (borderStylePresets == null) {
            borderStylePresets = new ArrayList<>(5);
            // default - no border
            borderStylePresets.add(defaultBorderStylePreset);
            // Resulting order is no border, solid, then four dashed patterns 1-1, 1-3, 3-3 and
            // 6-6, six entries in all.
            borderStylePresets.add(new BorderStylePreset(BorderStyle.SOLID));
            // dashed
            List<Integer> dashArray = Arrays.asList(1, 1);
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, dashArray));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(1, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(3, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(6, 6)));
        }
        // The view blocks changes through the returned list, but changes made through the public
        // field still show through it.
        return Collections.unmodifiableList(borderStylePresets);
    }

    @Override
    public Pair<LineEndType, LineEndType> getDefaultLineEnds() {
        return defaultLineEnds;
    }

    @Override
    public List<LineEndType> getAvailableLineEndTypes() {
        // Ten types in a fixed order with NONE first, so the default NONE ends appear among the
        // choices.
        if (availableLineEndTypes == null) {
            availableLineEndTypes = new ArrayList<>(10);
            availableLineEndTypes.add(LineEndType.NONE);
            availableLineEndTypes.add(LineEndType.SQUARE);
            availableLineEndTypes.add(LineEndType.CIRCLE);
            availableLineEndTypes.add(LineEndType.DIAMOND);
            availableLineEndTypes.add(LineEndType.OPEN_ARROW);
            availableLineEndTypes.add(LineEndType.CLOSED_ARROW);
            availableLineEndTypes.add(LineEndType.BUTT);
            availableLineEndTypes.add(LineEndType.REVERSE_OPEN_ARROW);
            availableLineEndTypes.add(LineEndType.REVERSE_CLOSED_ARROW);
            availableLineEndTypes.add(LineEndType.SLASH);
        }
        return Collections.unmodifiableList(availableLineEndTypes);
    }

    @Override
    public Font getDefaultFont() {
        // Prefers the font named Roboto; when that lookup yields null, falls back to the first
        // available font, so the available list must then hold at least one entry or get(0)
        // throws.
        Font defaultFont = b.d().getFontByName("Roboto");
        if (defaultFont != null) {
            return defaultFont;
        } else {
            return b.d().getAvailableFonts().get(0);
        }
    }

    @Override
    public List<Font> getAvailableFonts() {
        // Each call asks b.d() again rather than caching the list.
        return b.d().getAvailableFonts();
    }
}
