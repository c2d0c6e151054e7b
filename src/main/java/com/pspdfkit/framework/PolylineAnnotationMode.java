/*
 * Polyline drawing mode on the shape mode: like the polygon mode, but its properties also carry
 * line ends, and it counts a change in the preferred line ends as a pending change.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class PolylineAnnotationMode extends ShapeAnnotationMode {

    public PolylineAnnotationMode(AnnotationModeHost host) {
        super(host);
    }

    @Override
    public boolean hasPendingChanges() {
        // True if the base check finds a change, if no properties exist yet, or if the preferred
        // line ends differ from the stored ones; the null check runs before the cast, which relies
        // on the properties being the polyline type built below.
        return super.hasPendingChanges()
                || annotationProperties == null
                || !((PolylineAnnotationProperties) annotationProperties).getLineEnds().equals(preferences.getLineEnds());
    }

    @Override
    public AnnotationModeType getAnnotationType() {
        return AnnotationModeType.POLYLINE_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYLINE;
    }

    @Override
    public ShapeAnnotationProperties createShapeAnnotationProperties() {
        return new PolylineAnnotationProperties(preferences.getColor(), preferences.getFillColor(), preferences.getThickness(),
                preferences.getAlpha(), preferences.getBorderStyle(), preferences.getBorderDashArray(),
                preferences.getLineEnds());
    }
}
