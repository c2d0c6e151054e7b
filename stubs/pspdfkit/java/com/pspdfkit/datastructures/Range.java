// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.datastructures;

public class Range {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }
}
