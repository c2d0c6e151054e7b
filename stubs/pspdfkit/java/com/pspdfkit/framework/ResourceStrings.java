// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Date;

/** Localized strings of the SDK, formatted with the given arguments. */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** The view is the one that shows the string (it may be null). */
    public static String getString(Context context, int resId, View view, Object... formatArgs) {
        return formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
    }

    public static String getQuantityString(Context context, int resId, int quantity, Object... formatArgs) {
        return context.getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static String getDateString(Context context) {
        return DateFormat.getDateFormat(context).format(new Date());
    }

    public static String getTimeString(Context context) {
        return DateFormat.getTimeFormat(context).format(new Date());
    }

    public static String getDateTimeString(Context context) {
        return getDateString(context) + " " + getTimeString(context);
    }
}
