package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.framework.ky;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.EnumSet;

/**
 * Default annotation attribute values and other configuration data provider for note annotation creation tool.
 */
public class NoteAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider,
        AnnotationDefaultsNoteIconProvider {

    public final Context context;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public NoteAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    @Override
    public int[] getAvailableColors() {
        // Color list differs from the one the ink and shape providers use.
        return ky.d;
    }

    @Override
    public int getDefaultColor() {
        return ky.a(context, AnnotationTool.NOTE);
    }

    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // Only color and icon; no alpha or thickness values are offered.
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.NOTE_ICON);
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public String[] getAvailableIconNames() {
        return ky.g;
    }

    @Override
    public String getDefaultIconName() {
        // Fixed default icon name, the same whatever the context.
        return "Note";
    }
}
