// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/**
 * Null checks that return the value they are given, throwing NullPointerException or
 * IllegalArgumentException.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        return requireNotNull(value, message);
    }

    public static <T> T requireArgumentNotNull(T value, String name) {
        if (value == null) throw new IllegalArgumentException(name + " may not be null.");
        return value;
    }

    public static <T> T checkArgumentNotNull(T value, String name) {
        return requireArgumentNotNull(value, name);
    }
}
