/*
 * Line drawing mode built on the shared base mode: it reports the line type and tool, and turns
 * the inherited preferences into the properties that new lines are drawn with.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class LineAnnotationMode extends BaseAnnotationMode {

    public LineAnnotationMode(AnnotationModeHost host) {
        super(host);
    }

    @Override
    public AnnotationModeType getAnnotationType() {
        return AnnotationModeType.LINE_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.LINE;
    }

    @Override
    public AnnotationProperties createAnnotationProperties() {
        // The values are read from the preferences on each call, and the line ends are passed
        // along with the color, fill, thickness, alpha and border settings.
        return new BorderPainter(preferences.getColor(), preferences.getFillColor(), preferences.getThickness(), preferences.getAlpha(),
                preferences.getBorderStyle(), preferences.getBorderDashArray(),
                preferences.getLineEnds());
    }
}
