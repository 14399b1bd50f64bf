/*
 * Formats and parses dates with a pattern string, building a new SimpleDateFormat on every call so
 * no formatter state is shared between calls or threads. The shorter overloads pass the JVM
 * default locale to the locale-taking versions, and only formatInTimeZone sets a time zone; the
 * rest use the default zone.
 */
package com.solnotor.mywellness.contextutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Deprecated
public class DateFormatUtils {
    public static String format(Date date, String format) {
        return formatWithLocale(date, format, Locale.getDefault());
    }

    public static String formatWithLocale(Date date, String format, Locale locale) {
        SimpleDateFormat fmt = new SimpleDateFormat(format, locale);
        return fmt.format(date);
    }

    public static String formatInTimeZone(Date date, String format, String gmt, Locale locale) {
        SimpleDateFormat fmt = new SimpleDateFormat(format, locale);
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a malformed
        // zone string formats in GMT without an error.
        fmt.setTimeZone(TimeZone.getTimeZone(gmt));
        return fmt.format(date);
    }

    public static Date parse(String value, String format) throws ParseException {
        return parseWithLocale(value, format, Locale.getDefault());
    }

    public static Date parseWithLocale(String value, String format, Locale locale) throws ParseException {
        SimpleDateFormat fmt = new SimpleDateFormat(format, locale);
        return fmt.parse(value);
    }
}
