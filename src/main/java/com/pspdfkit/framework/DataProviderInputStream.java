/*
 * Adapts a DataProvider to InputStream by calling read(length, offset) from a readOffset cursor
 * that each read advances. When the provider reports a size, available and both read methods stop
 * at that size; a size of -1 means unknown, and reads then continue until the provider returns
 * NO_DATA_AVAILABLE.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.providers.DataProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a DataProvider into a Java InputStream.
 */
public final class DataProviderInputStream extends InputStream {

    public final DataProvider dataProvider;
    /**
     * Absolute position of the next byte to request; it is public and mutable, so assigning it
     * repositions the stream.
     */
    public int readOffset = 0;

    /**
     * Constructs a new input stream for the specified data provider.
     *
     * @param dataProvider The data provider which will feed the input stream.
     */
    public DataProviderInputStream(DataProvider dataProvider) {
        Preconditions.checkArgumentNotNull(dataProvider, "dataProvider");
        this.dataProvider = dataProvider;
    }

    @Override
    public final int read() throws IOException {
        if (available() == 0 && hasKnownSize()) {
            return -1;
        }

        final byte[] dataBytes = dataProvider.read(1, readOffset);
        // The offset advances even when the provider returns no data.
        readOffset += 1;
        if (dataBytes != DataProvider.NO_DATA_AVAILABLE) {
            // Masks to 0..255 so a stored byte of -1 is not mistaken for end of stream; 0xFF
            // becomes 255.
            return dataBytes[0] & 0xFF;
        } else {
            return -1;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // With a known size the request is clamped: size 10, offset 4 and length 8 ask for 6
        // bytes.
        int readLength = hasKnownSize() ? Math.min(available(), length) : length;
        if (readLength == 0) {
            return -1;
        }
        final byte[] dataBytes = dataProvider.read(readLength, readOffset);
        if (dataBytes != DataProvider.NO_DATA_AVAILABLE) {
            // The provider may return fewer bytes than asked; only those are counted, copied and
            // added to the offset.
            readLength = Math.min(readLength, dataBytes.length);
            readOffset += readLength;
            System.arraycopy(dataBytes, 0, buffer, offset, readLength);
            return readLength;
        } else {
            return -1;
        }
    }

    @Override
    public final int available() throws IOException {
        long dataProviderSize = dataProvider.getSize();
        // A size of -1 means the provider doesn't know its size.
        if (dataProviderSize != -1L) {
            return (int) (dataProviderSize - readOffset);
        }
        // An unknown size reports 0, which both read methods pair with hasKnownSize so it is not
        // taken as end of stream.
        return 0;
    }

    private boolean hasKnownSize() {
        return dataProvider.getSize() != -1L;
    }
}
