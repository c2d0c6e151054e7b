package com.pspdfkit.framework;

import java.nio.ByteBuffer;

/**
 Struct vector table is responsible of reading the supplied buffer of 12 byte structs
 and returning the items at a specific index.

 @see Table
 */
public final class StructVectorTable extends Table {

    /** Binds this table to a position in the buffer. */
    public void init(int position, ByteBuffer bb) {
        this.position = position;
        buffer = bb;
    }

    /** Get the element at the index in the array. */
    public NativeVertex getItem(int j) {
        return readItem(new NativeVertex(), j);
    }

    /** Read the buffer. */
    private NativeVertex readItem(NativeVertex vertex, int j) {
        // Slot 4 holds the field added as index 0 by addOffset. Elements are 12 bytes apart, so
        // item j starts at j * 12. Returns null when the field is absent.
        int o = offset(4);
        return o != 0 ? vertex.init(vector(o) + j * 12, buffer) : null;
    }

    /** Get the count of elements in the array. */
    public final int getItemCount() {
        int o = offset(4);
        // Returns 0 when the field is absent.
        return (o != 0 ? vectorLength(o) : 0);
    }

    public static void startVector(BufferBuilder builder) {
        builder.startObject(1);
    }

    public static void addOffset(BufferBuilder builder, int offset) {
        builder.addOffsetField(0, offset);
    }

    public static void prepareVector(BufferBuilder builder, int numElems) {
        // 12-byte elements aligned to 4, matching the structs written by
        // AnnotationBufferWriter.writePointListVector.
        builder.prepVector(12, numElems, 4);
    }

    public static int endVector(BufferBuilder builder) {
        return builder.endObject();
    }
}
