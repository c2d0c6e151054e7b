/*
 * Flattens a NativeAnnotation2 into numeric-keyed properties by pushing each attribute into an
 * AnnotationPropertySink. writeTo first writes the keys shared by every annotation, converting
 * native dates, rects, colors, enums and flag sets through FlatbufferConverters, then switches on
 * the converted annotation type to add type-specific keys. The static get* helpers walk the
 * annotation's indexed native vectors, a length accessor plus a per-index accessor, and copy them
 * into Java lists; writeTo calls them, and they are public so other code can call them too. The
 * serializer keeps only the annotation reference, so values are read when writeTo runs, not when
 * the wrapper is created.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.framework.jni.FlatbufferConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for serialization of NativeAnnotation to the general NativeAnnotationProperty collection of key values.
 */
public final class AnnotationSerializer {

    // The annotation we're serializing.
    public NativeAnnotation2 annotation;

    /**
     * Wraps the provided annotation for serialization.
     */
    public static AnnotationSerializer wrap(final NativeAnnotation2 annotation) {
        // Same as calling the constructor; the annotation reference is kept as given.
        return new AnnotationSerializer(annotation);
    }

    /**
     * Stores the reference only; nothing is read from the annotation until writeTo is called.
     */
    public AnnotationSerializer(final NativeAnnotation2 annotation) {
        this.annotation = annotation;
    }

    /**
     * Serializes this annotation by writing every single attribute to a property sink.
     *
     * @param sink an AnnotationPropertySink matching the attribute id to it's value
     */
    public final void writeTo(final AnnotationPropertySink sink) {
        // Basic settings.
        sink.put(0, (int) annotation.objectNumber());
        sink.put(1, annotation.objectGeneration());
        sink.put(2, annotation.name());
        sink.put(3, annotation.contents());
        sink.put(4, annotation.subject());
        sink.put(6, annotation.creator());
        sink.put(18, annotation.pageIndex());  // page index

        // Flags, this should always be serialized through a set of flags.
        sink.put(16, FlatbufferConverters.toEnumSet(annotation.flags(), AnnotationFlags.class, null));

        // Dates.
        sink.put(7, FlatbufferConverters.toDate(annotation.creationDate()));
        sink.put(8, FlatbufferConverters.toDate(annotation.modificationDate()));

        // Bounding box and rect.
        sink.put(9, FlatbufferConverters.toRect(annotation.boundingBox()));
        sink.put(22, FlatbufferConverters.toRect(annotation.rect()));

        // Configuration.
        sink.put(10, FlatbufferConverters.toColor(annotation.color()));
        sink.put(11, FlatbufferConverters.toColor(annotation.fillColor()));
        sink.put(12, FlatbufferConverters.toFloat(annotation.alpha()));
        // Key 5 is written here beside the appearance keys, so the ids are not emitted in
        // ascending order.
        sink.put(5, annotation.variant());

        // Border.
        sink.put(13, FlatbufferConverters.toColor(annotation.borderColor()));
        sink.put(14, FlatbufferConverters.toEnum(annotation.borderStyle(), BorderStyle.class));
        // getFlagValues yields null rather than an empty list when the annotation has no flag
        // values, so key 15 receives null in that case.
        sink.put(15, getFlagValues(annotation));

        sink.put(23, FlatbufferConverters.toEnum(annotation.blendMode(), BlendMode.class));

        // Other.
        sink.put(19, FlatbufferConverters.toEnum(annotation.authorState(), AuthorState.class));
        sink.put(20, annotation.inReplyTo());
        sink.put(21, annotation.group());

        // Custom Data.
        sink.put(3000, AnnotationConverters.convertCustomData(annotation.customData()));

        // Internal data.
        sink.put(3001, AnnotationConverters.convertInternalData(annotation));

        // Get the annotation type.
        AnnotationType type = FlatbufferConverters.toEnum(annotation.type(),
                                                          AnnotationType.class);
        // Several ids are reused across types with the same accessor: 101 carries borderWidth for
        // LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, FREETEXT and INK, and 100 carries getPointLists
        // for LINE, FREETEXT and INK, while POLYGON and POLYLINE put the flat getPoints list under
        // 103. Types that fall to default get only the common keys written above.
        switch (type) {
            // We need additional processing for all annotations that have quadrilaterals so copy
            // them into the store.
            case REDACT:
                // REDACT shares key 5001 with the four text markup types below and adds its own
                // keys 8001 to 8003.
                sink.put(5001,
                       getQuadrilaterals(annotation));
                sink.put(8001,
                       FlatbufferConverters.toColor(annotation.outlineColor()));
                sink.put(8002,
                       annotation.overlayText());
                sink.put(8003,
                       annotation.repeatOverlayText());
                break;
            case HIGHLIGHT:
            case SQUIGGLY:
            case UNDERLINE:
            case STRIKEOUT:
                sink.put(5001,
                       getQuadrilaterals(annotation));
                break;
            case LINE:
                sink.put(101, annotation.borderWidth());
                sink.put(100, getPointLists(annotation));
                sink.put(102, getLineEndTypes(annotation));
                break;
            case SQUARE:
            case CIRCLE:
                sink.put(101, annotation.borderWidth());
                break;
            case POLYGON:
                sink.put(101, annotation.borderWidth());
                sink.put(103, getPoints(annotation));
                break;
            case POLYLINE:
                sink.put(101, annotation.borderWidth());
                sink.put(103, getPoints(annotation));
                sink.put(102, getLineEndTypes(annotation));
                break;
            case STAMP:
                sink.put(6002,
                       annotation.stampTitle());
                sink.put(6001,
                       annotation.stampSubject());
                sink.put(4000,
                       annotation.description());
                break;
            case NOTE:
                sink.put(4000,
                       annotation.description());
                // NOTE writes the same description key 4000 as STAMP and FILE, plus its own open
                // state and icon keys.
                sink.put(4001, annotation.isOpen());
                sink.put(17, annotation.noteIcon());
                break;
            case FREETEXT:
                sink.put(1001, annotation.text());
                sink.put(1002, annotation.fontSize());
                sink.put(1004,
                       FlatbufferConverters.toColor(annotation.textColor()));
                sink.put(1000,
                       annotation.quadding());
                sink.put(1005, annotation.intent());
                sink.put(1007,
                       FlatbufferConverters.toEdgeInset(annotation.textInsets()));
                // FREETEXT also writes the line-style keys 101, 100 and 102 that LINE uses.
                sink.put(101, annotation.borderWidth());
                sink.put(100, getPointLists(annotation));
                sink.put(102, getLineEndTypes(annotation));
                break;
            case INK:
                sink.put(2000,
                       annotation.inkIsEraserStroke());
                sink.put(101, annotation.borderWidth());
                sink.put(100, getPointLists(annotation));
                break;
            case FILE:
                sink.put(4000, annotation.description());
                break;
            case WIDGET:
                // WIDGET reuses the FREETEXT text keys 1001, 1002 and 1004 but none of its other
                // keys.
                sink.put(1001, annotation.text());
                sink.put(1002, annotation.fontSize());
                sink.put(1004,
                       FlatbufferConverters.toColor(annotation.textColor()));
                break;
            case SCREEN:
            case RICHMEDIA:
                sink.put(7002,
                       annotation.mediaContentType());
                sink.put(7003,
                       annotation.mediaContentDescription());
                sink.put(7000,
                       annotation.mediaType());
                // The third argument here is MediaOptions.NO_FLAGS, whereas the flag set at key 16
                // passes null.
                sink.put(7001,
                       FlatbufferConverters.toEnumSet(
                               annotation.mediaOptions(), MediaOptions.class, MediaOptions.NO_FLAGS));
                break;
            default:
                break;
        }
    }

    /**
     * Converts each native quadrilateral and drops any that convert to null, so the result can be
     * shorter than quadrilateralsLength; three native entries with an unconvertible middle one
     * give a two-element list.
     */
    public static List<Quadrilateral> getQuadrilaterals(
            final NativeAnnotation2 annotation) {
        int size = annotation.quadrilateralsLength();
        List<Quadrilateral> quadrilaterals = new ArrayList<Quadrilateral>(size);
        for (int i = 0; i < size; i++) {
            Quadrilateral quad = FlatbufferConverters.toQuadrilateral(
                    annotation.quadrilaterals(i));
            if (quad != null) {
                quadrilaterals.add(quad);
            }
        }
        return quadrilaterals;
    }

    /**
     * Every converted entry is added without a null check, so the list length always equals
     * lineEndsLength.
     */
    public static List<LineEndType> getLineEndTypes(final NativeAnnotation2 annotation) {
        int size = annotation.lineEndsLength();
        List<LineEndType> lineEndTypes = new ArrayList<LineEndType>(size);
        for (int i = 0; i < size; i++) {
            lineEndTypes.add(FlatbufferConverters.toEnum(annotation.lineEnds(i), LineEndType.class));
        }
        return lineEndTypes;
    }

    /**
     * Returns null instead of an empty list when there are no flag values; otherwise the raw
     * integers in native order.
     */
    public static List<Integer> getFlagValues(final NativeAnnotation2 annotation) {
        int size = annotation.flagValuesLength();
        if (size == 0) {
            return null;
        }
        List<Integer> values = new ArrayList<Integer>(size);
        for (int i = 0; i < size; i++) {
            values.add(annotation.flagValues(i));
        }
        return values;
    }

    /**
     * Copies each native point's x and y into a new PointF, so the list length equals pointsLength
     * and keeps native order.
     */
    public static List<PointF> getPoints(final NativeAnnotation2 annotation) {
        int size = annotation.pointsLength();
        List<PointF> points = new ArrayList<PointF>(size);
        for (int i = 0; i < size; i++) {
            NativePoint p = annotation.points(i);
            points.add(new PointF(p.x(), p.y()));
        }
        return points;
    }

    /**
     * Builds one inner list per non-empty native point list and skips null vertices, so outer
     * indices need not match native ones: native lists of sizes 2, 0 and 3 yield two inner lists
     * of sizes 2 and 3. A list whose vertices are all null still adds an empty inner list.
     */
    public static List<List<PointF>> getPointLists(final NativeAnnotation2 annotation) {
        int size = annotation.pointListsLength();
        List<List<PointF>> pointLists = new ArrayList<List<PointF>>(size);
        for (int i = 0; i < size; i++) {
            StructVectorTable pointList = annotation.pointLists(i);
            int pointListSize = pointList.getItemCount();
            if (pointListSize > 0) {
                List<PointF> points = new ArrayList<PointF>(pointListSize);
                for (int j = 0; j < pointListSize; j++) {
                    NativeVertex point = pointList.getItem(j);
                    if (point != null) {
                        points.add(new PointF(point.x(), point.y()));
                    }
                }
                pointLists.add(points);
            }
        }
        return pointLists;
    }
}
