// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.graphics.RectF;
import java.util.List;

public class FloatUtils {
    public static int clamp(float p0, float p1, float p2) { return 0; }
    public static int clamp(int p0, int p1, int p2) { return 0; }
    public static int nextPowerOfTwo(int p0) { return 0; }
    public static Object /*?*/ union(List<RectF> p0) { return null; }
}
