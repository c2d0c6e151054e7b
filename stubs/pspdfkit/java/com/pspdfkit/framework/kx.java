// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

/** Argument checks. */
public final class kx {
    private kx() {
    }

    /** Throws when the named argument is null. */
    public static void b(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
