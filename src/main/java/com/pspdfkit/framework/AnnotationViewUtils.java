/*
 * Static helpers for placing annotation views on a page and for painting with annotation blend
 * modes. The layout helpers take a view's page rectangle from its annotation's bounding box, or
 * from the union of all member boxes for a group view, and mark single no-zoom annotations for
 * auto sizing. The paint helpers map a BlendMode to a Porter-Duff transfer mode, give a neutral
 * background color for a mode, and swap multiply with screen to undo it.
 */
package com.pspdfkit.framework;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.framework.views.page.PageLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class AnnotationViewUtils {
    /**
     * List of {@link AnnotationType}s for which the {@link AnnotationFlags#NOZOOM} flag is honoured.
     */
    public static final EnumSet<AnnotationType> NOZOOM_TYPES = EnumSet.of(
            AnnotationType.NOTE,
            AnnotationType.FILE,
            AnnotationType.STAMP
    );

    /**
     * Assigning the params through setLayoutParams, rather than only changing the existing object,
     * makes the view request a new layout.
     */
    public static void updateLayoutParams(final AnnotationView annotationView) {
        final View overlayView = annotationView.getView();
        overlayView.setLayoutParams(createLayoutParams(annotationView));
    }

    public static PageLayout.PageLayoutParams createLayoutParams(final AnnotationView annotationView) {
        // Reuses the view's current params when they are already PageLayoutParams, so other fields
        // already set on them survive; otherwise it starts from new params.
        PageLayout.PageLayoutParams layoutParams = annotationView.getView().getLayoutParams() instanceof PageLayout.PageLayoutParams
                ? (PageLayout.PageLayoutParams) annotationView.getView().getLayoutParams()
                : new PageLayout.PageLayoutParams();
        RectF bbox = null;
        // A group view takes the union of its members' boxes and leaves autoSize as it was; only a
        // single annotation updates autoSize.
        if (annotationView instanceof AnnotationGroupView) {
            AnnotationGroupView<?> groupView = (AnnotationGroupView<?>) annotationView;
            bbox = unionBoundingBox(groupView.getAnnotations());
        } else {
            Annotation annotation = annotationView.getAnnotation();

            // With no annotation the params keep their previous page rectangle and autoSize.
            if (annotation != null) {
                bbox = annotation.getBoundingBox();
                layoutParams.autoSize = isNoZoom(annotation);
            }
        }
        if (bbox != null) {
            // RectF.set copies the edge values, so later changes to an annotation's box do not
            // move the view until the params are built again.
            layoutParams.pageRect.set(bbox);
        }
        return layoutParams;
    }

    public static RectF unionBoundingBox(List<? extends Annotation> annotations) {
        // An empty list yields an empty RectF with all edges zero and never reaches
        // FloatUtils.union.
        if (annotations.isEmpty()) {
            return new RectF();
        }

        final List<RectF> boundingBoxes = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            boundingBoxes.add(annotation.getBoundingBox());
        }
        return FloatUtils.union(boundingBoxes);
    }

    /**
     * Checks whether the annotation has the {@link AnnotationFlags#NOZOOM} flag set
     * and is of a type for which this flag is honoured.
     */
    public static boolean isNoZoom(Annotation annotation) {
        // Both conditions must hold, so an annotation with the NOZOOM flag whose type is not NOTE,
        // FILE or STAMP still returns false.
        return annotation.hasFlag(AnnotationFlags.NOZOOM) && NOZOOM_TYPES.contains(annotation.getType());
    }

    /**
     * Creates a {@link android.graphics.Paint} instance using the {@link BlendMode}.
     *
     * @param paint     The paint to reuse.
     * @param blendMode Blend mode for the paint.
     * @return Updated paint instance.
     */
    public static Paint applyBlendMode(Paint paint, BlendMode blendMode) {
        // A passed paint is reset first, which also clears any transfer mode left from an earlier
        // blend mode, and the same object is returned.
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        // NORMAL keeps the reset paint's default drawing; a mode not listed in the switch falls
        // back to SRC.
        if (blendMode != BlendMode.NORMAL) {
            PorterDuff.Mode mode = PorterDuff.Mode.SRC;
            switch (blendMode) {
                case MULTIPLY:
                    mode = PorterDuff.Mode.MULTIPLY;
                    break;
                case SCREEN:
                    mode = PorterDuff.Mode.SCREEN;
                    break;
                case OVERLAY:
                    mode = PorterDuff.Mode.OVERLAY;
                    break;
                case DARKEN:
                    mode = PorterDuff.Mode.DARKEN;
                    break;
                case LIGHTEN:
                    mode = PorterDuff.Mode.LIGHTEN;
                    break;
            }
            paint.setXfermode(new PorterDuffXfermode(mode));
        }
        return paint;
    }

    /**
     * @return The blend color for the given blend mode.
     */
    public static int getBlendColor(BlendMode blendMode) {
        // White is the neutral color for multiply and black for screen, since multiplying by one
        // or screening with zero leaves a color unchanged; every other mode gets transparent.
        switch (blendMode) {
            case MULTIPLY:
                return Color.WHITE;
            case SCREEN:
                return Color.BLACK;
            default:
                break;
        }
        return Color.TRANSPARENT;
    }

    /**
     * @return The blending mode that can be used to reverse a given blend mode.
     */
    public static BlendMode invertBlendMode(BlendMode blendMode) {
        // Only multiply and screen are swapped; every other mode, NORMAL included, is returned as
        // is.
        if (blendMode == BlendMode.MULTIPLY) {
            return BlendMode.SCREEN;
        }
        if (blendMode == BlendMode.SCREEN) {
            return BlendMode.MULTIPLY;
        }
        return blendMode;
    }
}
