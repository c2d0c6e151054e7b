// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.app.Activity;
import android.content.Context;

public class LowResPixelCounter {
    public static Object /*?*/ getLowResRenderPixelCount(Context p0) { return null; }
    public static boolean isLandscape(Activity p0) { return false; }
    public static boolean isTablet(Activity p0) { return false; }
}
