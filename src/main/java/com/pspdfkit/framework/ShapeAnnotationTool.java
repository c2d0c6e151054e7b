/*
 * Turns touch points into a square or ellipse, draws it onto a canvas, and converts it to and from
 * a square or circle annotation. addPoint records a start point and then grows the shared bounds
 * rectangle as later points arrive. drawShape and drawShapeUnscaled set up the paints and the
 * stroke width, then both call drawWithScale, which rebuilds the path from bounds on every draw.
 * createAnnotation and applyToAnnotation map bounds out through a matrix and scale via
 * getScaledBounds, while updateFromAnnotation maps an annotation's box back into bounds and copies
 * its style into this tool. Nothing is drawn or created until bounds has positive width and
 * height.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.CircleAnnotation;
import com.pspdfkit.annotations.ShapeAnnotation;
import com.pspdfkit.annotations.SquareAnnotation;

import java.util.List;
import java.util.Objects;

/**
 * Annotation tool used for drawing shapes like squares and circles.
 */
public final class ShapeAnnotationTool extends ShapeToolProperties {

    /**
     * Shape rectangle in drawing coordinates, kept sorted so left is at most right and top at most
     * bottom; it stays empty until addPoint has handled a second point.
     */
    @NonNull public final RectF bounds = new RectF();

    /**
     * Reused path rebuilt from insetBounds on each draw; scaledPath receives it transformed by
     * scaleMatrix when the stroke scale factor is not 1.
     */
    @NonNull public final Path path = new Path();
    @NonNull public final Path scaledPath = new Path();
    @NonNull public final Matrix scaleMatrix = new Matrix();
    /**
     * Copy of bounds shrunk by half the stroke width, so a stroke centred on the path stays inside
     * bounds.
     */
    @NonNull public final RectF insetBounds = new RectF();

    /**
     * A value of -1 in startX and startY means no start point has been recorded yet; dragStarted
     * becomes true once addPoint has set bounds for the first time.
     */
    public float startX = -1.f, startY = -1.f;
    public boolean dragStarted;
    /**
     * Mapped border width divided by the stroke scale factor, set by both draw methods before
     * drawWithScale uses it for the inset.
     */
    public float strokeScale;
    /**
     * Receives the canvas clip rectangle when drawing with alpha below 1.
     */
    @NonNull public final Rect clipBounds = new Rect();

    /**
     * Enumeration of all different shape types.
     */
    public enum ShapeType {
        SQUARE,

        CIRCLE
    }

    @NonNull public ShapeType shapeType;

    public ShapeAnnotationTool(@ColorInt int color, @ColorInt int fillColor, float alpha, float borderWidth, @NonNull BorderStyle borderStyle, @Nullable List<Integer> borderDashArray, @NonNull ShapeType type) {
        super(color, fillColor, alpha, borderWidth, borderStyle, borderDashArray);
        shapeType = type;
    }

    public ShapeAnnotationTool() {
        // Defaults to a solid square with color and fill color 0, full alpha and border width 1.
        this(0, 0, 1.0f, 1.0f, BorderStyle.SOLID, null, ShapeType.SQUARE);
    }

    @Override
    public void addPoint(@NonNull PointF point, @NonNull Matrix matrix, float scale) {
        // The first call only stores the start point. Later calls use a minimum side: the larger
        // of twice the mapped border width and a mapped 32, both divided by scale. If the point is
        // at least that far from the start on both axes, bounds spans the start and the point.
        // Otherwise, before the first drag, bounds becomes a square of that side pointing toward
        // the point; after the first drag, bounds stays unchanged.
        if (startX != -1.f && startY != -1.f) {
            final float minPointDistance = MatrixUtils.mapScale(32.f, matrix) / scale;
            final float minPointDistanceWhenDrawing = Math.max(MatrixUtils.mapScale(borderWidth, matrix) / scale * 2.f, minPointDistance);

            if (Math.abs(point.x - startX) >= minPointDistanceWhenDrawing && Math.abs(point.y - startY) >= minPointDistanceWhenDrawing) {
                bounds.set(startX, startY, point.x, point.y);
                bounds.sort();
                dragStarted = true;
            } else if (!dragStarted) {
                // Example: with a minimum side of 40, a point 50 to the right of and 10 above the
                // start gives bounds from startX to startX + 40 and, after sorting, from startY -
                // 40 to startY.
                final float xSign = point.x >= startX ? 1.f : -1.f;
                final float ySign = point.y >= startY ? 1.f : -1.f;
                bounds.set(startX, startY, startX + xSign * minPointDistanceWhenDrawing, startY + ySign * minPointDistanceWhenDrawing);
                bounds.sort();
                dragStarted = true;
            }
        } else {
            startX = point.x;
            startY = point.y;
        }
    }

    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint fillPaint, @Nullable Paint strokePaint, @NonNull Matrix matrix, float strokeScaleFactor) {
        // The paints get factor 1 here while the path is later scaled by strokeScaleFactor;
        // drawShapeUnscaled does the reverse, giving the factor to the paints and drawing the path
        // unscaled.
        setupPaints(fillPaint, strokePaint, matrix, 1.0f);
        strokeScale = MatrixUtils.mapScale(borderWidth, matrix) / strokeScaleFactor;
        drawWithScale(canvas, fillPaint, strokePaint, strokeScaleFactor);
    }

    @Override
    public void drawShapeUnscaled(@NonNull Canvas canvas, @NonNull Paint fillPaint, @Nullable Paint strokePaint, @NonNull Matrix matrix, float strokeScaleFactor) {
        setupPaints(fillPaint, strokePaint, matrix, strokeScaleFactor);
        strokeScale = MatrixUtils.mapScale(borderWidth, matrix) / strokeScaleFactor;
        drawWithScale(canvas, fillPaint, strokePaint, 1.0f);
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        // Returns null while bounds is empty, so a tap without enough movement creates no
        // annotation.
        RectF annotationBounds = getScaledBounds(matrix, scale);

        if (annotationBounds == null) {
            return null;
        }

        ShapeAnnotation annotation = null;
        if (shapeType == ShapeType.SQUARE) {
            annotation = new SquareAnnotation(pageIndex, annotationBounds);
        } else if (shapeType == ShapeType.CIRCLE) {
            annotation = new CircleAnnotation(pageIndex, annotationBounds);
        }
        if (annotation != null) {
            // applyToAnnotation computes the scaled bounds again and writes bounds and every style
            // field onto the new annotation.
            applyToAnnotation(annotation, matrix, scale);
        }
        return annotation;
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale) {
        // The type check runs before the empty-bounds check, so a mismatched annotation throws
        // even when there is nothing to apply.
        if (shapeType == ShapeType.SQUARE && !(annotation instanceof SquareAnnotation)) {
            throw new IllegalArgumentException("You need to pass a SquareAnnotation to this shape.");
        }
        if (shapeType == ShapeType.CIRCLE && !(annotation instanceof CircleAnnotation)) {
            throw new IllegalArgumentException("You need to pass a CircleAnnotation to this shape.");
        }
        RectF annotationBounds = getScaledBounds(matrix, scale);
        if (annotationBounds == null) {
            return false;
        }
        // Each setter runs only when its value differs, so an annotation that already matches
        // receives no setter calls.
        if (!annotationBounds.equals(annotation.getBoundingBox())) {
            annotation.setBoundingBox(annotationBounds);
        }
        if (color != annotation.getColor()) {
            annotation.setColor(color);
        }
        if (alpha != annotation.getAlpha()) {
            annotation.setAlpha(alpha);
        }
        if (borderWidth != annotation.getBorderWidth()) {
            annotation.setBorderWidth(borderWidth);
        }
        if (borderStyle != annotation.getBorderStyle()) {
            annotation.setBorderStyle(borderStyle);
        }
        if (!Objects.equals(borderDashArray, annotation.getBorderDashArray())) {
            // The dash list is passed through CollectionUtils.copyList rather than handed over
            // directly.
            annotation.setBorderDashArray(CollectionUtils.copyList(borderDashArray));
        }
        if (fillColor != annotation.getFillColor()) {
            annotation.setFillColor(fillColor);
        }
        return true;
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float scale, boolean forceFullRedraw) {
        // Maps the annotation's box through the matrix and then divides by scale, the opposite
        // order to getScaledBounds, which multiplies by scale before mapping.
        final Matrix scaledMatrix = new Matrix(matrix);
        scaledMatrix.postScale(1.0f / scale, 1.0f / scale);
        final RectF scaledBounds = annotation.getBoundingBox();
        final RectF tempRect = new RectF();
        MatrixUtils.mapRectCopyTo(scaledBounds, tempRect, scaledMatrix);
        boolean somethingDidChange = false;
        // The mapped rectangle is compared before sorting, while bounds is stored sorted.
        if (!tempRect.equals(bounds)) {
            somethingDidChange = true;
            bounds.set(tempRect);
            bounds.sort();
            // Only a bounds change combined with forceFullRedraw marks the shape DIRTY; style
            // changes alone affect only the return value.
            if (forceFullRedraw) {
                renderState = AnnotationProperties.RenderState.DIRTY;
            }
        }
        // Style fields are compared first so the result reports differences, and then all of them
        // are overwritten below regardless.
        if (color != annotation.getColor() ||
                alpha != annotation.getAlpha() ||
                fillColor != annotation.getFillColor() ||
                borderWidth != annotation.getBorderWidth() ||
                borderStyle != annotation.getBorderStyle() ||
                ((borderDashArray != null) ? !borderDashArray.equals(annotation.getBorderDashArray()) : (annotation.getBorderDashArray() != null))) {
            somethingDidChange = true;
        }
        // Update toolProperties state.
        color = annotation.getColor();
        fillColor = annotation.getFillColor();
        alpha = annotation.getAlpha();
        borderWidth = annotation.getBorderWidth();
        borderStyle = annotation.getBorderStyle();
        borderDashArray = annotation.getBorderDashArray();
        return somethingDidChange;
    }

    // Draws the shape, scaling the path by the given factor when it is not 1.
    private void drawWithScale(@NonNull Canvas canvas, @NonNull Paint fillPaint, @Nullable Paint strokePaint, float strokeScaleFactor) {
        // Empty bounds draw nothing.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        path.reset();
        insetBounds.set(bounds);
        // Example: bounds 100 wide with strokeScale 10 are inset by 5 on each side, leaving 90.
        insetBounds.inset(strokeScale / 2.0f, strokeScale / 2.0f);
        // Insetting by the width minus 1 turns a non-positive width w into 2 - w around the same
        // centre, so a width of 0 becomes 2.
        if (insetBounds.width() <= 0.0f) {
            // Make sure we never produce invalid rects.
            insetBounds.inset(insetBounds.width() - 1.0f, 0.0f);
        }
        // Same correction for the height.
        if (insetBounds.height() <= 0.0f) {
            // Make sure we never produce invalid rects.
            insetBounds.inset(0.0f, insetBounds.height() - 1.0f);
        }
        if (shapeType == ShapeType.CIRCLE) {
            // Radii of half the width and height make createRoundRectPath trace an ellipse filling
            // insetBounds; radii of 0 give a plain rectangle.
            createRoundRectPath(insetBounds, insetBounds.width() / 2.0f, insetBounds.height() / 2.0f, path);
        } else if (shapeType == ShapeType.SQUARE) {
            createRoundRectPath(insetBounds, 0.0f, 0.0f, path);
        } else {
            throw new IllegalStateException("Shape type is not implemented: " + shapeType);
        }
        // The saved count lets restoreToCount undo every canvas state change below in one step.
        final int restoreToCount = canvas.save();
        // With alpha below 1, PointUtils.fillRect is called with a null paint over the clip
        // bounds, or over the whole canvas when getClipBounds reports an empty clip.
        if (alpha < 1.0f) {
            if (canvas.getClipBounds(clipBounds)) {
                PointUtils.fillRect(canvas, clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, null);
            } else {
                PointUtils.fillRect(canvas, 0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
            }
        }

        // The fill is drawn before the stroke, so the stroke is painted over the fill's outer
        // edge.
        if (strokeScaleFactor != 1.0f) {
            // Scales the path uniformly about the origin into scaledPath, leaving path unchanged
            // for the next draw.
            scaleMatrix.setScale(strokeScaleFactor, strokeScaleFactor);
            PointUtils.transformPath(path, scaledPath, scaleMatrix);
            canvas.drawPath(scaledPath, fillPaint);
            if (strokePaint != null) {
                drawPathWithAlpha(canvas, scaledPath, strokePaint, fillPaint);
            }
        } else {
            canvas.drawPath(path, fillPaint);
            if (strokePaint != null) {
                drawPathWithAlpha(canvas, path, strokePaint, fillPaint);
            }
        }

        canvas.restoreToCount(restoreToCount);
    }

    // Draws the path, unless the border style is NONE.
    private void drawPathWithAlpha(@NonNull Canvas canvas, @NonNull Path path, @NonNull Paint strokePaint, Paint fillPaint) {
        // NONE skips the stroke entirely, so only the fill shows.
        if (borderStyle == BorderStyle.NONE) {
            return;
        }
        // With a fill paint and alpha below 1, the path is stroked twice: once to clear and once
        // to paint.
        if (fillPaint != null && alpha < 1.0f) {
            // Clear what was already drawn under the path so translucent drawing doesn't blend with it.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, strokePaint);
            // Resetting the mode keeps the shared strokePaint from staying in CLEAR mode for later
            // draws.
            strokePaint.setXfermode(null);
        }
        canvas.drawPath(path, strokePaint);
    }

    /**
     * Creates a path for a round rectangle.
     *
     * @param rectBounds Bounds of the rectangle.
     * @param rx         The x-axis radius of the ellipse used to round off the corners of the rectangle.
     * @param ry         The y-axis radius of the ellipse used to round off the corners of the rectangle.
     * @param path       Output path.
     * @return The output path.
     */
    @NonNull
    public static Path createRoundRectPath(@NonNull RectF rectBounds, float rx, float ry, @Nullable Path path) {
        final float left = rectBounds.left;
        final float top = rectBounds.top;
        final float right = rectBounds.right;
        final float bottom = rectBounds.bottom;

        // Radii are clamped to half the width and height so opposite corners never overlap; for
        // example, a rectangle 20 wide with rx 15 uses rx 10.
        rx = FloatUtils.clamp(rx, 0.0f, (right - left) / 2.0f);
        ry = FloatUtils.clamp(ry, 0.0f, (bottom - top) / 2.0f);

        final Path roundPath;
        // A null path allocates a new one; otherwise segments are appended to the given path, so a
        // caller reusing a path resets it first, as drawWithScale does.
        if (path == null) {
            roundPath = new Path();
        } else {
            roundPath = path;
        }

        // Zero radii give four straight edges starting at the bottom-left corner.
        if (rx == 0 && ry == 0) {
            // Speed up.
            roundPath.moveTo(left, bottom);
            roundPath.lineTo(left, top);
            roundPath.lineTo(right, top);
            roundPath.lineTo(right, bottom);
            roundPath.close();
            return roundPath;
        }

        // Approximate the rounded corners with cubic bezier curves.
        final float l = 0.44771528f;
        // Each corner is one cubic curve whose control points sit xl and yl from the corner along
        // its edges; with rx 10, xl is about 4.48, so the bottom-left curve runs from (left + 10,
        // bottom) through (left + 4.48, bottom) and (left, bottom - yl) to (left, bottom - ry).
        final float xl = rx * l;
        final float yl = ry * l;

        // The path starts on the bottom edge, goes up the left side, across the top and down the
        // right side, with straight edges joining the corners.
        roundPath.moveTo(left + rx, bottom);
        roundPath.cubicTo(left + xl, bottom, left, bottom - yl, left, bottom - ry);
        roundPath.lineTo(left, top + ry);
        roundPath.cubicTo(left, top + yl, left + xl, top, left + rx, top);
        roundPath.lineTo(right - rx, top);
        roundPath.cubicTo(right - xl, top, right, top + yl, right, top + ry);
        roundPath.lineTo(right, bottom - ry);
        roundPath.cubicTo(right, bottom - yl, right - xl, bottom, right - rx, bottom);
        roundPath.lineTo(left + rx, bottom);
        roundPath.close();
        return roundPath;
    }

    @Nullable
    private RectF getScaledBounds(@NonNull Matrix matrix, float scale) {
        // Returns null for empty bounds, which both callers treat as nothing to create or apply.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return null;
        }
        // Scale the bounds, then map them through the matrix.
        final RectF scaledRect = new RectF(bounds);
        // Example: bounds (10, 20, 30, 40) at scale 2 become (20, 40, 60, 80) before the matrix is
        // applied.
        scaledRect.left *= scale;
        scaledRect.right *= scale;
        scaledRect.top *= scale;
        scaledRect.bottom *= scale;
        final RectF annotationBounds = new RectF();
        MatrixUtils.mapRectTo(scaledRect, annotationBounds, matrix);
        return annotationBounds;
    }

}
