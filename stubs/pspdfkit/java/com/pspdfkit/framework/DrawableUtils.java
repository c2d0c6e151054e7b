// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

public class DrawableUtils {
    public static Object /*?*/ getDrawable(Context p0, int p1) { return null; }
}
