/*
 * Parses two yyyy-MM-dd strings and reports whether the first falls on or after the second; a
 * string that fails to parse is logged and the result is false.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.PdfLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public final class SignatureDateUtils {

    public static boolean isDateOnOrAfter(@NonNull String firstDate, @NonNull String secondDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        GregorianCalendar firstFormattedDate = new GregorianCalendar();
        try {
            firstFormattedDate.setTime(sdf.parse(firstDate));
        } catch (ParseException e) {
            PdfLog.e("PSPDFKit.Signatures", e, "Unable to parse date: " + firstDate);
            // A bad first date returns at once, so the second string is never parsed.
            return false;
        }

        GregorianCalendar secondFormattedDate = new GregorianCalendar();
        try {
            secondFormattedDate.setTime(sdf.parse(secondDate));
        } catch (ParseException e) {
            PdfLog.e("PSPDFKit.Signatures", e, "Unable to parse date: " + secondDate);
            return false;
        }

        // after or equals forms an on-or-after check; passing the same string twice gives true
        // through equals, since both calendars are built the same way from the same parsed
        // instant.
        return firstFormattedDate.after(secondFormattedDate) || firstFormattedDate.equals(secondFormattedDate);
    }

}
