// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.app.Activity;

public class ViewUtils {
    public static Object /*?*/ getStatusBarHeight(Activity p0) { return null; }
}
