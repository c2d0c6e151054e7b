/*
 * Polygon drawing mode on the shape mode: it reports the polygon type and tool and builds polygon
 * properties from the inherited preferences' color, fill color, thickness, alpha, border style and
 * dash array.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class PolygonAnnotationMode extends ShapeAnnotationMode {

    public PolygonAnnotationMode(AnnotationModeHost host) {
        super(host);
    }

    @Override
    public AnnotationModeType getAnnotationType() {
        return AnnotationModeType.POLYGON_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYGON;
    }

    @Override
    public ShapeAnnotationProperties createShapeAnnotationProperties() {
        // Unlike the polyline mode, no line ends are passed to these properties.
        return new PolygonAnnotationProperties(preferences.getColor(), preferences.getFillColor(), preferences.getThickness(),
                preferences.getAlpha(), preferences.getBorderStyle(), preferences.getBorderDashArray());
    }
}
