// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

public class ColorArrayUtils {
    public static int getSelectionColor(Context p0, int p1) { return 0; }
    public static boolean hasSupportedTransparency(int[] p0) { return false; }
}
