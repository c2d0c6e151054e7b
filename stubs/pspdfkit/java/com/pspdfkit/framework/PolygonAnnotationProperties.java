// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.annotations.BorderStyle;

import java.util.List;

public class PolygonAnnotationProperties extends ShapeAnnotationProperties {
    public PolygonAnnotationProperties(int color, int fillColor, float thickness, float alpha, BorderStyle borderStyle, List<Integer> borderDashArray) {
        super(color, fillColor, thickness, alpha, borderStyle, borderDashArray);
    }
}
