// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import android.text.InputFilter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PasswordUtils {
    private PasswordUtils() {
    }

    /** Two passwords are equal when both are empty (or null) or their texts match. */
    public static boolean areEqual(String a, String b) {
        return TextUtils.isEmpty(a) ? TextUtils.isEmpty(b) : a.equals(b);
    }

    /** Keeps line breaks out of the text. */
    public static InputFilter createInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '\n' || source.charAt(i) == '\r') {
                    return source.subSequence(start, end).toString().replaceAll("[\\r\\n]", "");
                }
            }
            return null;
        };
    }

    /** Joins the non-empty parts with the separator. */
    public static String join(String separator, String... parts) {
        final List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) present.add(part);
        }
        return TextUtils.join(separator, present);
    }
}
