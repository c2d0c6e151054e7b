// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/** Builds a serialized annotation buffer; offsets are the byte counts written so far. */
public class BufferBuilder {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void prep(int alignment, int size) {
        while (out.size() % alignment != 0) {
            out.write(0);
        }
    }

    public void prepVector(int elementSize, int count, int alignment) {
        prep(alignment, elementSize * count);
    }

    public void putFloat(float value) {
        out.write(ByteBuffer.allocate(4).putFloat(value).array(), 0, 4);
    }

    public void endStruct() {
    }

    public int offset() {
        return out.size();
    }

    public void startObject(int fieldCount) {
    }

    public void addOffsetField(int field, int offset) {
        out.write(ByteBuffer.allocate(4).putInt(offset).array(), 0, 4);
    }

    public int endObject() {
        return out.size();
    }
}
