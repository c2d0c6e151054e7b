// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public class ky {
    public static Object /*?*/ a(Context p0, AnnotationTool p1) { return null; }
    public static Object /*?*/ b(AnnotationTool p0) { return null; }
    public static Object b_3;
    public static Object c;
    public static Object d;
    public static Object e;
    public static Object g;
}
