// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

public class ResourceStrings {
    public static Object /*?*/ getDateString(Context p0) { return null; }
    public static Object /*?*/ getDateTimeString(Context p0) { return null; }
    public static Object /*?*/ getQuantityString(Context p0, int p1, int p2, int p3) { return null; }
    public static String getString(Context p0, int p1) { return null; }
    public static String getString(Context p0, int p1, Object p2, int p3) { return null; }
    public static String getString(Context p0, int p1, StampPickerLayout p2) { return null; }
    public static Object /*?*/ getTimeString(Context p0) { return null; }
}
