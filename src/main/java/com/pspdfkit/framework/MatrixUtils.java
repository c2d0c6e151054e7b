package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * This class allow you to convert points, rects, etc in the different coordinate systems used inside the SDK.
 */
public final class MatrixUtils {

    /**
     * Shared by every caller. It may only be touched while holding its own lock, as in
     * mapPointInPlace.
     */
    public static final float[] tmpPointBuffer = new float[2];

    /**
     * Copies {@code src} into {@code dest} and transform the point with the given {@code matrix}.
     *
     * @param src    the coordinates to transform
     * @param dest   a pointF to fill with transformed point. Eventually this can be same reference as {@code src}
     * @param matrix a matrix to apply to point
     */
    public static void mapPointTo(@NonNull PointF src, @NonNull PointF dest, @NonNull Matrix matrix) {
        // Copying first lets dest be the same object as src.
        dest.set(src);
        mapPointInPlace(dest, matrix);
    }

    /**
     * Transform the given {@code point} with provided {@code matrix}
     */
    public static void mapPoint(@NonNull PointF point, @NonNull Matrix matrix) {
        mapPointInPlace(point, matrix);
    }

    /**
     * Transform the given {@code point} with provided inverted {@code matrix}
     */
    public static void mapPointInverse(@NonNull PointF point, @NonNull Matrix matrix) {
        // If the matrix is singular, invert() returns false and leaves this identity matrix
        // unchanged, so the point is not moved.
        Matrix invertedMatrix = new Matrix();
        matrix.invert(invertedMatrix);

        mapPointInPlace(point, invertedMatrix);
    }

    /**
     * Transform the given {@code points} in place with provided {@code matrix}
     */
    public static void mapPoints(@NonNull List<PointF> point, @NonNull Matrix matrix) {
        for (PointF pointF : point) {
            mapPointInPlace(pointF, matrix);
        }
    }

    /**
     * Transform the given {@code points} with provided inverted {@code matrix}
     */
    public static void mapPointsInverse(@NonNull List<PointF> points, @NonNull Matrix matrix) {
        // Inverted once for the whole list. A singular matrix leaves every point unchanged.
        Matrix invertedMatrix = new Matrix();
        matrix.invert(invertedMatrix);

        for (PointF pointF : points) {
            mapPointInPlace(pointF, invertedMatrix);
        }
    }

    /**
     * Take the scale on the x-axis so you can transform scales between elements that have the same scale ratio.
     * E.g. from the PDF document coordinate system to a Android {@link android.graphics.Canvas}.
     *
     * @param src    scale on the X-Axis.
     * @param matrix Matrix to use for mapping this scale. For example this can be a transformation from PDF document coordinates to canvas to the reader canvas matrix.
     * @return the transformed scale.
     */
    public static float mapScale(float src, @NonNull Matrix matrix) {
        // Only the x scale is used, so y scale, skew and rotation are ignored. For example, scale
        // x 2 maps 3 to 6.
        return scaleByMatrixX(src, matrix);
    }

    /**
     * Take the scale on the x-axis so you can transform scales between elements that have the same scale ratio.
     * Uses the inverse matrix of the the provided matrix.
     * E.g. from the Android {@link android.graphics.Canvas} coordinate system to the PDF document.
     *
     * @param src    scale on the X-Axis.
     * @param matrix Matrix to use for mapping this scale. For example this can be a transformation from PDF document coordinates to canvas to the reader canvas matrix.
     * @return the transformed scale.
     */
    public static float mapScaleInverse(float src, @NonNull Matrix matrix) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        return scaleByMatrixX(src, inverse);
    }

    public static float scaleByMatrixX(float src, @NonNull Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // v[0] is the MSCALE_X entry of the 3x3 matrix.
        return src * v[0];
    }

    /**
     * This applies the provided matrix to the provided rect. This returns a normalized rect,
     * meaning that top is always greater than or equal to bottom.
     *
     * @param rect   rect to transform.
     * @param matrix matrix to apply. For example this could contain a transformation from the PDF document coordinate system to the coordinate system of a canvas.
     * @return transformed rect. The same rect that was passed to this function is returned.
     */
    @NonNull
    public static RectF mapRectNormalized(@NonNull RectF rect, @NonNull Matrix matrix) {
        // mapRect stores the bounds of the four mapped corners, so afterwards top is less than or
        // equal to bottom.
        matrix.mapRect(rect);
        // Swap top and bottom so that top is the greater value
        if (rect.bottom > rect.top) {
            float temp = rect.top;
            rect.top = rect.bottom;
            rect.bottom = temp;
        }
        return rect;
    }

    /**
     * This applies the inverse of the provided matrix to the provided rect and swaps its top and bottom.
     * The provided rect is transformed from the coordinate system that results from applying the provided matrix to a coordinate system with the specified transformation (typically the PDF document to screen) back to that coordinate system itself.
     *
     * @param rect   rect to transform in place.
     * @param matrix the inverse of this matrix is applied. For example this could contain a transformation from the PDF document coordinate system to the coordinate system of a canvas.
     */
    public static void mapRectInverse(@NonNull RectF rect, @NonNull Matrix matrix) {
        Matrix invertedMatrix = new Matrix();
        matrix.invert(invertedMatrix);
        // A singular matrix leaves the inverse as identity, so the rect is only re-sorted.
        invertedMatrix.mapRect(rect);
        // Unconditional swap: the sorted bounds from mapRect end up with top greater than or equal
        // to bottom.
        float t = rect.bottom;
        rect.bottom = rect.top;
        rect.top = t;
    }

    /**
     * This applies the inverse of the provided matrix to the provided rect.
     * The provided rect is transformed from the coordinate system that results from applying the provided matrix to a coordinate system with the specified transformation (typically the PDF document to screen) back to that coordinate system itself.
     *
     * @param src    rect to transform
     * @param dest   the transformed rect. This rect can be the source rect.
     * @param matrix the inverse of this matrix is applied. For example this could contain a transformation from the PDF document coordinate system to the coordinate system of a canvas.
     */
    public static void mapRectTo(@NonNull RectF src, @NonNull RectF dest, @NonNull Matrix matrix) {
        // Applies the inverse matrix and flips top and bottom, unlike mapRectCopyTo. Copying first
        // lets dest be src.
        dest.set(src);
        mapRectInverse(dest, matrix);
    }

    /**
     * This applies the provided matrix to the provided rect.
     *
     * @param rect   rect to transform.
     * @param matrix matrix to apply. For example this could contain a transformation from the PDF document coordinate system to the coordinate system of a canvas.
     */
    public static void mapRect(@NonNull RectF rect, @NonNull Matrix matrix) {
        matrix.mapRect(rect);
    }

    /**
     * Copies the src rect into dest and transforms it with the provided matrix. This will effectively modify the dest rect.
     *
     * @param src    rect to copy
     * @param dest   rect that receives the transformed copy
     * @param matrix matrix to apply
     */
    public static void mapRectCopyTo(@NonNull RectF src, @NonNull RectF dest, @NonNull Matrix matrix) {
        dest.set(src);
        matrix.mapRect(dest);
    }

    /**
     * In some cases it is necessary to create a matrix for transforming pdf coordinates to native coordinates for matrix that has scaling and translating but not other transformations.
     *
     * @param desiredPdf    rectF for PDF points
     * @param desiredNative the same rectF in the native coordinates
     * @return transformation matrix
     */
    @NonNull
    public static Matrix createTransformMatrix(@NonNull RectF desiredPdf, @NonNull RectF desiredNative) {
        // Scale from native to PDF units. A PDF width of 200 over a native width of 100 gives
        // scaleX 2.
        float scaleX = desiredPdf.width() / desiredNative.width();
        float scaleY = desiredPdf.height() / desiredNative.height();
        // Non-finite scales would break our coordinates, so fall back to no scaling.
        if (!isFiniteValue(scaleX) || !isFiniteValue(scaleY)) {
            scaleX = scaleY = 1.f;
        }
        Matrix init = new Matrix();
        init.setScale(scaleX, scaleY);
        // Chosen so that native left and bottom map exactly onto PDF left and bottom. With native
        // left 10, PDF left 0 and scaleX 2, the x translation is -20, so 10 maps to 0.
        init.postTranslate(desiredPdf.left - desiredNative.left * scaleX, desiredPdf.bottom - desiredNative.bottom * scaleY);

        return init;
    }

    public static boolean isFiniteValue(float value) {
        return !Float.isInfinite(value) && !Float.isNaN(value);
    }

    // Transforms a point in place
    public static void mapPointInPlace(@NonNull PointF pointF, @NonNull Matrix matrix) {
        // The buffer is static, so without this lock concurrent calls could mix their coordinates.
        synchronized (tmpPointBuffer) {
            tmpPointBuffer[0] = pointF.x;
            tmpPointBuffer[1] = pointF.y;
            // Maps the pair in place, using the full matrix including translation.
            matrix.mapPoints(tmpPointBuffer);
            pointF.x = tmpPointBuffer[0];
            pointF.y = tmpPointBuffer[1];
        }
    }
}
