/*
 * Current time as millis or formatted text, and text read back into millis. Patterns such as MONTH
 * are used with the default locale.
 */
package me.mvp.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String MONTH = "yyyy-MM";

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The time of text read with pattern, in ms; 0 when it cannot be read. */
    public static long covertToLong(String pattern, String text) {
        try {
            // The default time zone applies, so a MONTH text gives the first instant of that month
            // in local time.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            // Text that does not match the pattern gives 0 rather than an exception.
            return 0;
        }
    }
}
