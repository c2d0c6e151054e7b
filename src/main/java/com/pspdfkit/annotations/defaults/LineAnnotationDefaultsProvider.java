/*
 * Adds line end choices to the shape defaults, reusing the shape provider's palette, thickness,
 * alpha, border presets and fill color. The one-argument constructor fixes the tool to LINE, while
 * the two-argument one lets another tool share these defaults and have the inherited fill color
 * looked up for that tool. Its property set replaces the shape set: FILL_COLOR is dropped and
 * LINE_ENDS and LINE_ENDS_FILL_COLOR are added.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Default annotation attribute values and other configuration data provider for line annotation creation tool.
 */
public class LineAnnotationDefaultsProvider extends ShapeAnnotationDefaultsProvider implements
        AnnotationDefaultsLineEndTypeProvider {

    /**
     * Both ends NONE by default; getDefaultLineEnds returns whatever this public field holds.
     */
    public Pair<LineEndType, LineEndType> defaultLineEnds =
            new Pair<LineEndType, LineEndType>(LineEndType.NONE, LineEndType.NONE);

    /**
     * Null until the first getAvailableLineEndTypes call, then cached and reused.
     */
    public ArrayList<LineEndType> availableLineEndTypes;

    /**
     * Initializes provider with the context used to look up default colors.
     */
    public LineAnnotationDefaultsProvider(Context context) {
        super(context, AnnotationTool.LINE);
    }

    public LineAnnotationDefaultsProvider(Context context, AnnotationTool tool) {
        super(context, tool);
    }

    /**
     * Overrides the shape set rather than adding to it, so any property meant for lines must be
     * listed here.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR,
                AnnotationProperty.THICKNESS,
                AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.LINE_ENDS,
                AnnotationProperty.LINE_ENDS_FILL_COLOR,
                AnnotationProperty.ANNOTATION_NOTE,
                AnnotationProperty.ANNOTATION_ALPHA);
    }

    @Override
    public Pair<LineEndType, LineEndType> getDefaultLineEnds() {
        return defaultLineEnds;
    }

    @Override
    public List<LineEndType> getAvailableLineEndTypes() {
        // Ten types in a fixed order with NONE first, matching the free text list; later calls
        // wrap the cached list in a new unmodifiable view.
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
}
