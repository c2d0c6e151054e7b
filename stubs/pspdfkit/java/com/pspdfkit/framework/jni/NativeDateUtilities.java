// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework.jni;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Converts between dates and PDF date strings (D:YYYYMMDDHHmmSS, in UTC here). */
public final class NativeDateUtilities {
    private NativeDateUtilities() {
    }

    private static SimpleDateFormat format() {
        final SimpleDateFormat format = new SimpleDateFormat("'D:'yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date stringToPdfDate(String pdfDate) {
        try {
            return format().parse(pdfDate.length() > 16 ? pdfDate.substring(0, 16) : pdfDate);
        } catch (ParseException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    public static String pdfDateToString(Date date) {
        return date == null ? null : format().format(date) + "Z";
    }
}
