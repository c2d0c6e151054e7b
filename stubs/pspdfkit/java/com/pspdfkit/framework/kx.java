// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;

public class kx {
    public static Object /*?*/ b(Context p0, String p1) { return null; }
}
