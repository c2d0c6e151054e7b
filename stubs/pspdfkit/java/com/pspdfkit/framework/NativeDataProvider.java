// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.document.providers.DataProvider;

import java.io.ByteArrayOutputStream;

/** Hands a data provider's bytes to the native layer. */
public class NativeDataProvider {
    public final DataProvider dataProvider;

    public NativeDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /** All bytes of the provider, read in chunks. */
    public byte[] readAll() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        long offset = 0;
        final long size = dataProvider.getSize();
        while (offset < size) {
            final byte[] chunk = dataProvider.read(Math.min(65536, size - offset), offset);
            if (chunk.length == 0) break;
            out.write(chunk, 0, chunk.length);
            offset += chunk.length;
        }
        return out.toByteArray();
    }
}
