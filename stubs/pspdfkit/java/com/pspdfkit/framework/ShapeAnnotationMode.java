// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Base of the polygon and polyline modes. */
public abstract class ShapeAnnotationMode extends BaseAnnotationMode {
    public ShapeAnnotationProperties annotationProperties;

    public ShapeAnnotationMode(AnnotationModeHost host) {
        super(host);
    }

    public abstract ShapeAnnotationProperties createShapeAnnotationProperties();

    @Override
    public AnnotationProperties createAnnotationProperties() {
        annotationProperties = createShapeAnnotationProperties();
        return annotationProperties;
    }

    /** Whether the tool settings changed since the current properties were made. */
    public boolean hasPendingChanges() {
        final ShapeAnnotationProperties p = annotationProperties;
        return p != null && (p.color != preferences.getColor() || p.fillColor != preferences.getFillColor()
                || p.thickness != preferences.getThickness() || p.alpha != preferences.getAlpha()
                || p.borderStyle != preferences.getBorderStyle());
    }
}
