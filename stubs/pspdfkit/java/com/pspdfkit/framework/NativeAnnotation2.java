// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.RectF;

/** The serialized form of a native annotation; the stand-in holds no native data. */
public class NativeAnnotation2 {
    /**
     * Every accessor returns a fixed default (null, zero, false, an empty rect, 1 for alpha, -1
     * for object number, page index and reply target), so an annotation read from this stub is
     * blank and all its lists are empty. The static vector helpers write none of the given arrays
     * and only return the builder's current offset.
     */
    public long objectNumber() { return -1L; }
    public int objectGeneration() { return 0; }
    public String name() { return null; }
    public String contents() { return null; }
    public String subject() { return null; }
    public String creator() { return null; }
    public int pageIndex() { return -1; }
    public int flags() { return 0; }
    public long creationDate() { return 0L; }
    public long modificationDate() { return 0L; }
    public RectF boundingBox() { return new RectF(); }
    public RectF rect() { return new RectF(); }
    public int color() { return 0; }
    public int fillColor() { return 0; }
    public float alpha() { return 1f; }
    public String variant() { return null; }
    public int borderColor() { return 0; }
    public int borderStyle() { return 0; }
    public int blendMode() { return 0; }
    public int authorState() { return 0; }
    public long inReplyTo() { return -1L; }
    public String group() { return null; }
    public String customData() { return null; }
    public int type() { return 0; }
    public int outlineColor() { return 0; }
    public String overlayText() { return null; }
    public boolean repeatOverlayText() { return false; }
    public float borderWidth() { return 0f; }
    public String stampTitle() { return null; }
    public String stampSubject() { return null; }
    public String description() { return null; }
    public boolean isOpen() { return false; }
    public String noteIcon() { return null; }
    public String text() { return null; }
    public float fontSize() { return 0f; }
    public int textColor() { return 0; }
    public int quadding() { return 0; }
    public int intent() { return 0; }
    public RectF textInsets() { return new RectF(); }
    public boolean inkIsEraserStroke() { return false; }
    public String mediaContentType() { return null; }
    public String mediaContentDescription() { return null; }
    public int mediaType() { return 0; }
    public int mediaOptions() { return 0; }
    public int quadrilateralsLength() { return 0; }
    public Quadrilateral quadrilaterals(int i) { return null; }
    public int lineEndsLength() { return 0; }
    public int lineEnds(int i) { return 0; }
    public int flagValuesLength() { return 0; }
    public int flagValues(int i) { return 0; }
    public int pointsLength() { return 0; }
    public NativePoint points(int i) { return null; }
    public int pointListsLength() { return 0; }
    public StructVectorTable pointLists(int i) { return null; }

    public static int createIntVector(BufferBuilder builder, int[] values) {
        return builder.offset();
    }

    public static int createOffsetVector(BufferBuilder builder, int[] offsets) {
        return builder.offset();
    }

    public static int createLineEndTypeVector(BufferBuilder builder, short[] values) {
        return builder.offset();
    }

    public static void startQuadVector(BufferBuilder builder, int count) {
        builder.prepVector(32, count, 4);
    }

    public static void startPointVector(BufferBuilder builder, int count) {
        builder.prepVector(8, count, 4);
    }
}
