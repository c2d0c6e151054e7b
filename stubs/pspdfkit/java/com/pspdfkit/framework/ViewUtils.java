// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.app.Activity;
import android.graphics.Rect;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getStatusBarHeight(Activity activity) {
        final Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
