// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.providers;

/** Supplies a document's bytes. */
public interface DataProvider {
    byte[] NO_DATA_AVAILABLE = new byte[0];

    long getSize();

    String getTitle();

    byte[] read(long size, long offset);
}
