package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.R;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsAlphaProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsBorderStyleProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsFillColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsFontProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsLineEndTypeProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsManager;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsOutlineColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsOverlayTextProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsRepeatOverlayTextProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsTextSizeProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsThicknessProvider;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.inspector.views.TextInputInspectorView;
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView;

import java.util.List;

/**
 * Factory for all annotation property inspectors, based on the individual annotation property providers.
 */
public class AnnotationInspectorFactory {
    /** Context in which the annotation inspectors show up. */
    public final Context context;

    public final AnnotationPreferencesManager preferencesManager;

    public final AnnotationDefaultsManager defaultsManager;

    /**
     * Creates a new Annotation inspector factory for the given context, {@link AnnotationPreferencesManager}
     * and {@link AnnotationDefaultsManager}.
     */
    public AnnotationInspectorFactory(final Context context,
                               AnnotationPreferencesManager annotationPreferencesManager,
                               AnnotationDefaultsManager annotationDefaultsManager) {
        this.context = context;
        this.preferencesManager = annotationPreferencesManager;
        this.defaultsManager = annotationDefaultsManager;
    }

    /**
     * Creates a new color picker for the foreground color of an annotation.
     *
     * @param provider A foreground color provider for the current annotation, used to retrieve the available foreground colors.
     *                 If the provider itself or its list of colors is null or empty, no picker is created.
     * @param color    The initial foreground color.
     * @param isText   Set this to true to title the picker as a text color picker, false for a plain color picker.
     * @param listener The listener which is called whenever the foreground color is changed by the user.
     * @return A color picker for foreground colors, or null if one cannot be created.
     */
    public final PropertyInspectorView createForegroundColorPicker(AnnotationDefaultsColorProvider provider, final int color,
                                                      boolean isText, final ColorPickerInspectorView.ColorPickerListener listener) {
        // The null check must come first, because hasAvailableColors reads the provider without
        // checking it. A null or empty color array gives no picker rather than an exception.
        if (provider == null || !hasAvailableColors(provider)) {
            return null;
        } else {
            // This runs only after the empty check, so an empty palette returns null instead of
            // throwing. An unsupported transparency in the palette or the initial color throws
            // before any view is built.
            requireSupportedColors(color, provider.getAvailableColors());
            String title;
            if (isText) {
                title = ResourceStrings.getString(context, R.string.pspdf__edit_menu_text_color);
            } else {
                title = ResourceStrings.getString(context, R.string.pspdf__edit_menu_color);
            }

            ColorPickerInspectorView foregroundColor  = new ColorPickerInspectorView(context, title,
                    provider.getAvailableColors(), color, listener);
            // createForegroundColorDetailPicker gives its view this same ID.
            foregroundColor.setId(R.id.pspdf__annotation_inspector_view_foreground_color_picker);
            return foregroundColor;
        }
    }

    /**
     * Creates a new color picker for the fill color of an annotation.
     *
     * @param provider A fill color provider for the current annotation, used to retrieve the available fill colors.
     *                 If the provider itself or its list of colors is null or empty, no picker is created.
     * @param color    The initial fill color.
     * @param listener The listener which is called whenever the fill color is changed by the user.
     * @return A color picker for fill colors, or null if one cannot be created.
     */
    public final PropertyInspectorView createFillColorPicker(AnnotationDefaultsFillColorProvider provider, final int color,
                                                final ColorPickerInspectorView.ColorPickerListener listener) {
        // A null or zero-length fill color array returns null, and the validation below is then
        // never reached.
        if (provider == null || provider.getAvailableFillColors() == null || provider.getAvailableFillColors().length == 0) {
            return null;
        } else {
            requireSupportedColors(color, provider.getAvailableFillColors());
            ColorPickerInspectorView fillColor = new ColorPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__edit_menu_fill_color),
                    provider.getAvailableFillColors(), color, listener);
            fillColor.setId(R.id.pspdf__annotation_inspector_view_fill_color_picker);
            return fillColor;
        }
    }

    /**
     * Creates a new color picker for the outline color of an annotation.
     *
     * @param provider The outline color provider for the current annotation, used to retrieve the available outline colors.
     *                 If the provider itself or its list of colors is null or empty, no picker is created.
     * @param color    The initial outline color.
     * @param listener The listener which is called whenever the outline color is changed by the user.
     * @return A color picker for outline colors, or null if one cannot be created.
     */
    public final PropertyInspectorView createOutlineColorPicker(AnnotationDefaultsOutlineColorProvider provider, final int color,
                                                   final ColorPickerInspectorView.ColorPickerListener listener) {
        if (provider == null || provider.getAvailableOutlineColors() == null || provider.getAvailableOutlineColors().length == 0) {
            return null;
        } else {
            requireSupportedColors(color, provider.getAvailableOutlineColors());
            ColorPickerInspectorView outlineColor = new ColorPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__edit_menu_outline_color),
                    provider.getAvailableOutlineColors(), color, listener);
            outlineColor.setId(R.id.pspdf__annotation_inspector_view_outline_color_picker);
            return outlineColor;
        }
    }

    /**
     * Creates a new text input pane for the overlay text of the current annotation.
     *
     * @param provider         The required {@link AnnotationDefaultsOverlayTextProvider} for the given annotation.
     * @param initialOverlayText The initial overlay text.
     * @param listener         The listener which is called whenever the overlay text is changed by the user.
     * @return A text input inspector for the overlay text, or null if one cannot be created.
     */
    public final PropertyInspectorView createOverlayTextPicker(AnnotationDefaultsOverlayTextProvider provider,
                                                  String initialOverlayText, TextInputInspectorView.TextInputListener listener) {
        // Only the provider's presence is checked. None of its values are read here.
        if (provider == null) {
            return null;
        }
        // A null text becomes the empty string, so the view never receives null.
        if (initialOverlayText == null) {
            initialOverlayText = "";
        }
        TextInputInspectorView textInputView =
                new TextInputInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__edit_menu_overlay_text),
                        initialOverlayText, listener);
        textInputView.setId(R.id.pspdf__annotation_inspector_view_overlay_text_picker);
        return textInputView;
    }

    /**
     * Creates a new toggle picker for whether to repeat the overlay text from the given annotation.
     *
     * @param provider    The required {@link AnnotationDefaultsRepeatOverlayTextProvider} for the given annotation.
     * @param initialRepeatOverlayText The initial overlay text repetition state.
     * @param listener    The listener which is called whenever the overlay text repetition state is changed by the user.
     * @return A toggle picker for whether to repeat the overlay text, or null if one cannot be created.
     */
    public final PropertyInspectorView createRepeatOverlayTextPicker(AnnotationDefaultsRepeatOverlayTextProvider provider, boolean initialRepeatOverlayText, TogglePickerInspectorView.TogglePickerListener listener) {
        // Only the provider's presence is checked. None of its values are read here.
        if (provider == null) {
            return null;
        }
        TogglePickerInspectorView textInputView =
                new TogglePickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__edit_menu_repeat_overlay_text),
                        "", "", initialRepeatOverlayText, listener);
        textInputView.setId(R.id.pspdf__annotation_inspector_view_repeat_overlay_text_picker);
        return textInputView;
    }

    /**
     * Creates a new thickness picker which adjusts a stroke's thickness.
     *
     * @param provider The provider for the current annotation, used to retrieve the min and max thickness range.
     * @param thickness  The initial thickness of the stroke.
     * @param listener The listener which is called whenever the thickness is changed by the user.
     * @return A slider picker for the thickness, or null if one cannot be created.
     */
    public final PropertyInspectorView createThicknessPicker(AnnotationDefaultsThicknessProvider provider, final float thickness,
                                                SliderPickerInspectorView.SliderPickerListener listener) {
        // Equal or inverted bounds give no picker. The check runs on the float values, before the
        // casts below truncate them.
        if (provider == null || provider.getMinThickness() >= provider.getMaxThickness()) {
            return null;
        } else {
            // Bounds and the initial value are truncated to int. For example, min 1.2 and max 1.8
            // pass the check above but both become 1, and an initial thickness of 2.9 becomes 2.
            SliderPickerInspectorView thicknessPicker = new SliderPickerInspectorView(
                    context,
                    ResourceStrings.getString(context, R.string.pspdf__picker_thickness),
                    ResourceStrings.getString(context, R.string.pspdf__unit_pt),
                    (int) provider.getMinThickness(),
                    (int) provider.getMaxThickness(),
                    (int) thickness,
                    listener);
            thicknessPicker.setId(R.id.pspdf__annotation_inspector_view_thickness_picker);
            return thicknessPicker;
        }
    }

    /**
     * Creates a slider for text size in points. The rules match the thickness picker: a null
     * provider or min >= max gives null, and values are truncated to int, so a size of 11.5 shows
     * as 11.
     */
    public final PropertyInspectorView createTextSizePicker(AnnotationDefaultsTextSizeProvider provider, float textSize,
                                               SliderPickerInspectorView.SliderPickerListener listener) {
        if (provider == null || provider.getMinTextSize() >= provider.getMaxTextSize()) {
            return null;
        } else {
            SliderPickerInspectorView textSizePicker = new SliderPickerInspectorView(
                    context,
                    ResourceStrings.getString(context, R.string.pspdf__size),
                    ResourceStrings.getString(context, R.string.pspdf__unit_pt),
                    (int) provider.getMinTextSize(),
                    (int) provider.getMaxTextSize(),
                    (int) textSize,
                    listener);
            textSizePicker.setId(R.id.pspdf__annotation_inspector_view_text_size_picker);
            return textSizePicker;
        }
    }

    /**
     * Creates a new border style picker which adjusts an annotation's border style.
     *
     * @param provider  The required {@link AnnotationDefaultsBorderStyleProvider} for the given annotation, providing the possible border styles.
     * @param borderStyle The initial border style to display in the picker.
     * @param listener  The listener which is called whenever the border style is changed by the user.
     * @return A picker to easily select and change the border style, or null if one cannot be created.
     */
    public final PropertyInspectorView createBorderStylePicker(AnnotationDefaultsBorderStyleProvider provider,
                                                  BorderStyle borderStyle, List<Integer> dashArray,
                                                  BorderStylePickerInspectorView.BorderStylePickerListener listener) {
        // A null or empty preset list gives no picker. The code below needs at least one preset
        // for get(0).
        if (provider == null || provider.getBorderStylePresets() == null || provider.getBorderStylePresets().isEmpty()) {
            return null;
        } else {
            // We implicitly assume the one with the lowest index to be the default in the list of presets.
            List<BorderStylePreset> borderStylePresets = provider.getBorderStylePresets();
            // This preset is used when none matches the given style and dash array.
            BorderStylePreset selectedBorderStylePreset = borderStylePresets.get(0);
            for (BorderStylePreset borderStylePreset : borderStylePresets) {
                // The first preset with the same border style and dash array wins. The reference
                // comparison covers both dash arrays being null. Otherwise the preset's list must
                // equal the given one element by element, so a preset with a null dash array never
                // matches a non-null argument.
                if (borderStylePreset.getBorderStyle() == borderStyle &&
                        (dashArray == borderStylePreset.getDashArray() ||
                        (borderStylePreset.getDashArray() != null && borderStylePreset.getDashArray().equals(dashArray)))) {
                    selectedBorderStylePreset = borderStylePreset;
                    break;
                }
            }

            BorderStylePickerInspectorView borderStylePicker = new BorderStylePickerInspectorView(context,
                    ResourceStrings.getString(context, R.string.pspdf__picker_line_style), borderStylePresets, selectedBorderStylePreset, listener);
            borderStylePicker.setId(R.id.pspdf__annotation_inspector_view_border_style_picker);
            return borderStylePicker;
        }
    }

    /**
     * Creates a new color picker which adjusts an annotation's line end fill color.
     *
     * @param provider  The required {@link AnnotationDefaultsFillColorProvider} for the given annotation, providing the fill colors.
     * @param color  The initial fill color.
     * @param listener  The listener which is called whenever the fill color is changed by the user.
     * @return A color picker to easily select and change the line end fill color, or null if one cannot be created.
     */
    public final PropertyInspectorView createLineEndFillColorPicker(AnnotationDefaultsFillColorProvider provider, final int color,
                                                 final ColorPickerInspectorView.ColorPickerListener listener) {
        // The checks and validation match the fill color picker, but this picker has its own title
        // and view ID so the two can be told apart.
        if (provider == null || provider.getAvailableFillColors() == null || provider.getAvailableFillColors().length == 0) {
            return null;
        } else {
            requireSupportedColors(color, provider.getAvailableFillColors());
            ColorPickerInspectorView lineEndFillColor = new ColorPickerInspectorView(context,
                    ResourceStrings.getString(context, R.string.pspdf__picker_line_ends_fill_color),
                    provider.getAvailableFillColors(), color, listener);
            lineEndFillColor.setId(R.id.pspdf__annotation_inspector_view_line_end_fill_color_picker);
            return lineEndFillColor;
        }
    }

    /**
     * Creates a new {@link ColorPickerInspectorDetailView} for the foreground color of an annotation.
     *
     * @param provider  The foreground color provider for the current annotation, used to retrieve the available foreground colors.
     *                  If the provider itself or its list of colors is null or empty, no picker is created.
     * @param color     The initial foreground color.
     * @param listener  The listener which is called whenever the foreground color is changed by the user.
     * @return A {@link ColorPickerInspectorDetailView} for foreground colors, or null if one cannot be created.
     */
    public final PropertyInspectorView createForegroundColorDetailPicker(AnnotationDefaultsColorProvider provider, final int color,
                                                            final ColorPickerInspectorDetailView.ColorPickerListener listener) {
        if (provider == null || !hasAvailableColors(provider)) {
            return null;
        } else {
            requireSupportedColors(color, provider.getAvailableColors());

            // Unlike the plain color picker, this view gets its listener through a setter after
            // construction rather than through the constructor.
            ColorPickerInspectorDetailView foregroundColor = new ColorPickerInspectorDetailView(
                    context, provider.getAvailableColors(), color, false);
            foregroundColor.setOnColorPickedListener(listener);
            foregroundColor.setId(R.id.pspdf__annotation_inspector_view_foreground_color_picker);
            return foregroundColor;
        }
    }

    /**
     * Creates a new {@link LineEndTypePickerInspectorView} for the line ends property.
     *
     * @param provider The line ends provider for the current annotation, used to retrieve the line end types.
     *                 If the provider itself or its list of line end types is null or empty, no picker is created.
     * @param value    The initial LineEnd type.
     * @param title    The title of the picker.
     * @param isStart  LineEndType being adjust. True if it's the left (Start) line end type, false if it's the right (End) line end type.
     * @param listener The listener which is called whenever the line end type is changed by the user.
     * @return A {@link LineEndTypePickerInspectorView}, or null if one cannot be created.
     */
    public final PropertyInspectorView createLineEndTypePicker(AnnotationDefaultsLineEndTypeProvider provider, LineEndType value, String title,
                                                  boolean isStart, final LineEndTypePickerInspectorView.LineEndTypePickerListener listener) {
        // A null or empty list of line end types gives no picker.
        if (provider == null || provider.getAvailableLineEndTypes() == null || provider.getAvailableLineEndTypes().isEmpty()) {
            return null;
        } else {
            LineEndTypePickerInspectorView lineEnds = new LineEndTypePickerInspectorView(context,
                    title, provider.getAvailableLineEndTypes(), value, isStart, listener);
            // Start and end pickers get separate IDs, so they can be told apart by ID.
            lineEnds.setId(isStart ? R.id.pspdf__annotation_inspector_view_line_start_picker
                    : R.id.pspdf__annotation_inspector_view_line_end_picker);
            return lineEnds;
        }
    }

    /**
     * Creates a new {@link SliderPickerInspectorView} which adjusts an annotation's alpha.
     *
     * @param provider A required {@link AnnotationDefaultsAlphaProvider} for the given annotation, providing the alpha range.
     * @param alpha    The initial alpha of the annotation.
     * @param listener The listener which is called whenever the alpha value is changed by the user.
     * @return A {@link SliderPickerInspectorView} to easily select and change the alpha, or null if one cannot be created.
     */
    public final PropertyInspectorView createAlphaPicker(AnnotationDefaultsAlphaProvider provider, final float alpha,
                                            final SliderPickerInspectorView.SliderPickerListener listener) {
        // Unlike the thickness and text size checks, this comparison is strict, so equal bounds
        // still give a picker with a single value.
        if ((provider == null || provider.getMinAlpha() > provider.getMaxAlpha())) {
            return null;
        } else {
            // Alpha fractions become whole percentages by truncation: 0.5 shows as 50 and 0.999 as
            // 99. The unit pattern "%1$s %%" is the first argument followed by a literal percent
            // sign.
            SliderPickerInspectorView opacityPicker = new SliderPickerInspectorView(
                    context,
                    ResourceStrings.getString(context, R.string.pspdf__picker_opacity),
                    "%1$s %%",
                    (int) (provider.getMinAlpha() * 100),
                    (int) (provider.getMaxAlpha() * 100),
                    (int) (alpha * 100),
                    listener);
            opacityPicker.setId(R.id.pspdf__annotation_inspector_view_alpha_picker);
            return opacityPicker;
        }
    }

    /**
     * Creates a new {@link FontPickerInspectorView} which adjusts the annotation's font.
     *
     * @param provider A required {@link AnnotationDefaultsFontProvider} for the given annotation, providing the available fonts.
     * @param font The initial font of the annotation, or null, if the annotation does not have a font set.
     * @param listener The listener which is called whenever the font is changed by the user.
     * @return A {@link FontPickerInspectorView} to easily select and change the font, or null if one cannot be created.
     */
    public final PropertyInspectorView createFontPicker(AnnotationDefaultsFontProvider provider, Font font, final FontPickerInspectorView.FontPickerListener listener) {
        if (provider == null) {
            return null;
        } else {
            if (font == null) {
                // Default to the default font.
                font = provider.getDefaultFont();
            }
            // The provider's font list is passed on as returned, without a null or empty check.
            FontPickerInspectorView fontPicker = new FontPickerInspectorView(context, provider.getAvailableFonts(), font, listener);
            fontPicker.setId(R.id.pspdf__annotation_inspector_view_font_picker);
            return fontPicker;
        }
    }

    /**
     * The provider must not be null, because it is dereferenced directly. Returns false for a null
     * or zero-length color array.
     */
    public static boolean hasAvailableColors(final AnnotationDefaultsColorProvider provider) {
        return provider.getAvailableColors() != null && provider.getAvailableColors().length > 0;
    }

    /**
     * The single color is wrapped in a one-element array so the same array check applies to it. If
     * either check fails, this throws IllegalArgumentException. As the message states,
     * Color.TRANSPARENT is the only transparent color allowed.
     */
    public static void requireSupportedColors(final int color, final int[] supportedColors) {
       if (!ColorArrayUtils.hasSupportedTransparency(supportedColors) || !ColorArrayUtils.hasSupportedTransparency(new int[]{color})) {
            throw new IllegalArgumentException("Annotation inspector does not support transparent colors other than android.graphics.Color.TRANSPARENT");
        }
    }
}
