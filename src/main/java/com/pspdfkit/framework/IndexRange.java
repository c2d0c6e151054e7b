package com.pspdfkit.framework;

/**
 * A start and an end index.
 */
public final class IndexRange {
    /**
     * Public and mutable, and no ordering between start and end is enforced.
     */
    public int start;
    public int end;
}
