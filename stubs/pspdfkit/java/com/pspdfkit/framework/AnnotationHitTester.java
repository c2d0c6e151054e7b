// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.document.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/** Finds the annotation under a touch, from the annotations' bounding boxes. */
public class AnnotationHitTester {
    public PdfDocument document;
    public final float minTouchSize;
    public final List<Annotation> annotations = new ArrayList<>();

    public AnnotationHitTester(Context context) {
        this.minTouchSize = 0f;
    }

    public AnnotationHitTester(PdfDocument document, int minTouchSize) {
        this.document = document;
        this.minTouchSize = minTouchSize;
    }

    public void applyConfiguration(Object configuration) {
    }

    public void setAnnotations(List<? extends Annotation> list) {
        annotations.clear();
        annotations.addAll(list);
    }

    public void setTouchableAnnotations(List<LinkAnnotation> links) {
        setAnnotations(links);
    }

    public Annotation hitTest(MotionEvent event, Matrix pdfToView, boolean topMost) {
        final Matrix viewToPdf = new Matrix();
        if (pdfToView != null) pdfToView.invert(viewToPdf);
        final float[] point = {event.getX(), event.getY()};
        viewToPdf.mapPoints(point);
        Annotation found = null;
        for (Annotation annotation : annotations) {
            final RectF box = new RectF(annotation.getBoundingBox());
            box.sort();
            box.inset(-minTouchSize / 2, -minTouchSize / 2);
            if (box.contains(point[0], point[1])) {
                found = annotation;
                if (!topMost) break;
            }
        }
        return found;
    }

    public Annotation findAnnotationAt(MotionEvent event, Matrix pdfToView, boolean topMost) {
        return hitTest(event, pdfToView, topMost);
    }
}
