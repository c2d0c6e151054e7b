// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import java.nio.ByteBuffer;

/** A table read from a serialized buffer: a position and the offsets of its fields. */
public class Table {
    public int position;
    public ByteBuffer buffer;

    public int offset(int vtableOffset) {
        final int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    public int vector(int offset) {
        offset += position;
        return offset + buffer.getInt(offset) + 4;
    }

    public int vectorLength(int offset) {
        offset += position;
        offset += buffer.getInt(offset);
        return buffer.getInt(offset);
    }
}
