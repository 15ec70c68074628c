/*
 * Formats a date with the given pattern in the device's default locale; each call creates its own
 * formatter, so no formatter state is shared between calls.
 */
package com.melsalin.wholesale.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
