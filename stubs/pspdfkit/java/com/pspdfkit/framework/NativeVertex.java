// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import java.nio.ByteBuffer;

/** A serialized point struct (x, y, pressure). */
public class NativeVertex {
    public int position;
    public ByteBuffer buffer;

    public NativeVertex init(int position, ByteBuffer buffer) {
        this.position = position;
        this.buffer = buffer;
        return this;
    }

    public float x() {
        return buffer.getFloat(position);
    }

    public float y() {
        return buffer.getFloat(position + 4);
    }
}
