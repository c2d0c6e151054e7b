// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

public class PasswordUtils {
    public static Object /*?*/ createInputFilter() { return null; }
    public static Object /*?*/ join(String p0, String p1, String p2, String p3) { return null; }
}
