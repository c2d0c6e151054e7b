// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.providers.DataProvider;

import java.util.Arrays;

/** Supplies bytes held in memory. */
public class ByteArrayDataProvider implements DataProvider {
    public final byte[] data;

    public ByteArrayDataProvider(byte[] data) {
        this.data = data;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public byte[] read(long size, long offset) {
        if (offset < 0 || offset >= data.length) return NO_DATA_AVAILABLE;
        return Arrays.copyOfRange(data, (int) offset, (int) Math.min(data.length, offset + size));
    }
}
