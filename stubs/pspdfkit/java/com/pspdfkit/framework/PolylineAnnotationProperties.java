// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/**
 * Shape properties that also carry the pair of line end types for the polyline's two ends.
 */
public class PolylineAnnotationProperties extends ShapeAnnotationProperties {
    public final Pair<LineEndType, LineEndType> lineEnds;

    public PolylineAnnotationProperties(int color, int fillColor, float thickness, float alpha, BorderStyle borderStyle,
                                        List<Integer> borderDashArray, Pair<LineEndType, LineEndType> lineEnds) {
        super(color, fillColor, thickness, alpha, borderStyle, borderDashArray);
        this.lineEnds = lineEnds;
    }

    public Pair<LineEndType, LineEndType> getLineEnds() {
        return lineEnds;
    }
}
