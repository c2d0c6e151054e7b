package com.pspdfkit.framework;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/**
 * Static helpers that serialize annotation property lists into a BufferBuilder and return the
 * offset of what was written.
 */
public final class AnnotationBufferWriter {
    /** Type of the annotation whose properties are written. */
    public AnnotationType annotationType;

    /** PropertySink which is used to write properties. */
    public AnnotationPropertySink builder;

    public static AnnotationBufferWriter create(final AnnotationPropertySink builder) {
        return new AnnotationBufferWriter(builder);
    }

    public AnnotationBufferWriter(final AnnotationPropertySink builder) {
        this.builder = builder;
    }

    /**
     * Helper function to create a vector of ints.
     */
    public static int writeIntVector(final List<Integer> intList, final BufferBuilder builder) {
        // Null entries stay 0, so [3, null, 5] is written as [3, 0, 5].
        final int[] vector = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            if (intList.get(i) != null) {
                vector[i] = intList.get(i);
            }
        }
        return NativeAnnotation2.createIntVector(builder, vector);
    }

    /**
     * Helper function to create a vector of vectors of points.
     */
    public static int writePointListVector(final List<List<PointF>> pathList, final BufferBuilder builder) {
        // Holds one offset per path, in list order. Each entry is a table wrapping that path's
        // point vector.
        final int[] vector = new int[pathList.size()];
        int itemCounter = 0;

        // Write a list of vectors containing points.
        for (List<PointF> path : pathList) {
            // Create a vector of points.
            StructVectorTable.prepareVector(builder, path.size());

            // Write all the points as (x, y, 0) structs, last point first.
            for (int j = path.size() - 1; j >= 0; j--) {
                PointF point = path.get(j);
                float x = point.x;
                float y = point.y;
                // Aligns to 4 bytes with room for one 12-byte struct of three floats. Fields are
                // put as 0, y, x to give the (x, y, 0) layout, and must stay in step with the
                // 12-byte stride in StructVectorTable.
                builder.prep(4, 12);
                builder.putFloat(0.0f);
                builder.putFloat(y);
                builder.putFloat(x);
                builder.endStruct();
            }
            // Taken before startVector, because the table that follows references this point
            // array.
            int offset = builder.offset();

            // Start a vector.
            StructVectorTable.startVector(builder);
            // Add point array offset.
            StructVectorTable.addOffset(builder, offset);

            // And create the vector containing point vector.
            vector[itemCounter++] = StructVectorTable.endVector(builder);
        }

        // Create a offset vector containing point vectors.
        return NativeAnnotation2.createOffsetVector(builder, vector);
    }

    /**
     * Helper function to create a vector of Annotation LineEndTypes.
     */
    public static int writeLineEndTypeVector(final List<LineEndType> lineEndTypes, final BufferBuilder builder) {
        final short[] ordinals = new short[lineEndTypes.size()];
        for (int p = 0; p < lineEndTypes.size(); ++p) {
            // Stores the enum ordinal as a short, so reordering the LineEndType constants changes
            // the written values.
            ordinals[p] = (short) lineEndTypes.get(p).ordinal();
        }
        return NativeAnnotation2.createLineEndTypeVector(builder, ordinals);
    }

    /**
     * Helper function to create a vector containing Quadrilateral elements.
     */
    public static int writeQuadVector(final List<Quadrilateral> quads, final BufferBuilder builder) {
        NativeAnnotation2.startQuadVector(builder, quads.size());
        // Quads are written last to first, with each struct's fields in reverse. This gives x1, y1
        // through x4, y4 in 32 bytes per quad.
        for (int i = quads.size() - 1; i >= 0; i--) {
            Quadrilateral quad = quads.get(i);
            float x1 = quad.x1;
            float y1 = quad.y1;
            float x2 = quad.x2;
            float y2 = quad.y2;
            float x3 = quad.x3;
            float y3 = quad.y3;
            float x4 = quad.x4;
            float y4 = quad.y4;
            builder.prep(4, 32);
            builder.putFloat(y4);
            builder.putFloat(x4);
            builder.putFloat(y3);
            builder.putFloat(x3);
            builder.putFloat(y2);
            builder.putFloat(x2);
            builder.putFloat(y1);
            builder.putFloat(x1);
            builder.endStruct();
        }
        return builder.offset();
    }

    /**
     * Helper function to create a vector containing Points.
     */
    public static int writePointVector(final List<PointF> points, final BufferBuilder builder) {
        NativeAnnotation2.startPointVector(builder, points.size());
        for (int i = points.size() - 1; i >= 0; i--) {
            PointF point = points.get(i);
            float x = point.x;
            float y = point.y;
            // Same scheme as the quads with 8 bytes per point: y then x, last point first.
            builder.prep(4, 8);
            builder.putFloat(y);
            builder.putFloat(x);
            builder.endStruct();
        }
        return builder.offset();
    }
}
