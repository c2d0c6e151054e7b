// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.utils;

import android.util.Log;

/** The SDK's log: formats the message with its arguments and hands it to android.util.Log. */
public final class PdfLog {
    private PdfLog() { }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void d(String tag, String message, Object... args) { Log.d(tag, format(message, args)); }

    public static void d(String tag, Throwable throwable, String message, Object... args) { Log.d(tag, format(message, args), throwable); }

    public static void w(String tag, String message, Object... args) { Log.w(tag, format(message, args)); }

    public static void w(String tag, Throwable throwable, String message, Object... args) { Log.w(tag, format(message, args), throwable); }

    public static void e(String tag, String message, Object... args) { Log.e(tag, format(message, args)); }

    public static void e(String tag, Throwable throwable, String message, Object... args) { Log.e(tag, format(message, args), throwable); }
}
