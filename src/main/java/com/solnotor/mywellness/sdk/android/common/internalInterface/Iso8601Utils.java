package com.solnotor.mywellness.sdk.android.common.internalInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

class Iso8601Utils {
    /**
     * ID to represent the 'GMT' string
     */
    static final String GMT_ID = "GMT";

    /**
     * The GMT timezone, prefetched to avoid more lookups.
     */
    static final TimeZone TIMEZONE_Z = TimeZone.getTimeZone(GMT_ID);

    /**
     * Checks offset in a string.
     *
     * @param value  string to check at the specified offset
     * @param offset offset to check
     * @param ch     character to check against (case-sensitive)
     * @return true if value at offset equals ch or false otherwise.
     */
    private static boolean matchesCharAt(String value, int offset, char ch) {
        // Reading past the end counts as no match rather than throwing, so optional separators can
        // be probed safely.
        return offset < value.length() && value.charAt(offset) == ch;
    }

    /**
     * Tries three fixed patterns in order, e.g. "2011-10-29 06:20:31 +02:00", then
     * "2011-10-29T06:20:31.786+02:00", then the same without zone in the default zone. Returns
     * null if none parse.
     */
    private static Date parseFallback(String dateStr) {
        Date res = null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault());
            res = formatter.parse(dateStr);
        } catch (Exception e) {
            try {
                formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX", Locale.getDefault());
                res = formatter.parse(dateStr);
            } catch (Exception ep) {
                try {
                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    res = formatter.parse(dateStr.replace('T', ' '));
                } catch (Exception ex) {

                }
            }
        }
        return res;
    }

    /**
     * Returns the index of the first non-digit at or after offset, or the length if digits run to
     * the end.
     */
    private static int skipDigits(String s, int offset) {
        int length = s.length();
        for (int i = offset; i < length; i++) {
            final char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return i;
            }
        }
        return length;
    }

    //2011-10-29T06:20:31.786+02:00

    /**
     * Parse an ISO 8601 like date, falling back to a few fixed formats when that fails.
     *
     * @param date A string containing an ISO 8601 like date string.
     * @return A date object from parsing the date, or null if no format matches.
     */
    public static Date parseIso8601(String date) throws ParseException {
        Date res = null;
        try {
            int offset0 = 0;

//        // extract year
            int year = parseDigits(date, offset0, offset0 += 4);
            if (matchesCharAt(date, offset0, '-')) {
                offset0++;
            }
//        // extract month
            int month = parseDigits(date, offset0, offset0 += 2);
            if (matchesCharAt(date, offset0, '-')) {
                offset0++;
            }
//        // extract day
            int day = parseDigits(date, offset0, offset0 += 2);
//        // extract time
            boolean hasT = matchesCharAt(date, offset0, 'T');
//        // if we dont have any time information dont fall in exceptions
            if (!hasT && date.length() <= offset0) {
                // A date-only string yields local midnight, not GMT.
                return new GregorianCalendar(year, month - 1, day).getTime();
            }

            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0; // always use 0 otherwise returned date will include millis of current time
            if (hasT) {
                // extract hours, minutes, seconds and milliseconds
                hour = parseDigits(date, ++offset0, offset0 += 2);
                if (matchesCharAt(date, offset0, ':')) offset0++;
                minutes = parseDigits(date, offset0, offset0 += 2);
                if (matchesCharAt(date, offset0, ':')) offset0++;
                // second and milliseconds can be optional
                if (date.length() > offset0) {
                    char c = date.charAt(offset0);
                    if (c != 'Z' && c != '+' && c != '-') {
                        seconds = parseDigits(date, offset0, offset0 += 2);
                        if (seconds > 59 && seconds < 63) seconds = 59; // truncate up to 3 leap seconds
                        // milliseconds can be optional in the format
                        if (matchesCharAt(date, offset0, '.')) {
                            offset0++;
                            // Starts one past offset0, so the first fraction character is not
                            // checked here; parseDigits checks it below.
                            final int endOffset = skipDigits(date, offset0 + 1); // assume at least one digit
                            final int parseEndOffset = Math.min(endOffset, offset0 + 3); // parse up to 3 digits
                            final int fraction = parseDigits(date, offset0, parseEndOffset);
                            // Scales the first up to three digits to millis: ".7" gives 700, ".78"
                            // gives 780, ".786123" gives 786, the rest being skipped.
                            milliseconds = (int) (Math.pow(10, 3 - (parseEndOffset - offset0)) * fraction);
                            offset0 = endOffset;
                        }
                    }
                }
            }


//        // extract timezone
            final TimeZone timezone;
            // Throws IndexOutOfBoundsException when no zone follows, which sends parsing to the
            // fallback formats.
            final char timezoneIndicator = date.charAt(offset0);
            if (timezoneIndicator == 'Z') {
                timezone = TIMEZONE_Z;
            } else if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                final String timezoneOffset = date.substring(offset0);
                // skip offset of "+0000"/"+00:00"
                if ("+0000".equals(timezoneOffset) || "+00:00".equals(timezoneOffset)) {
                    timezone = TIMEZONE_Z;
                } else {
                    final String timezoneId = "GMT" + timezoneOffset;
                    timezone = TimeZone.getTimeZone(timezoneId);
                    String act = timezone.getID();
                    // TimeZone returns plain GMT for an unknown ID, so a different resolved ID
                    // means the offset was not understood. "GMT+0200" resolves as "GMT+02:00",
                    // which matches once colons are stripped.
                    if (!act.equals(timezoneId)) {
                        // the resolved ID has colons, but the offset may be given without them
                        // Let's do a sanity check, to ensure GMT-style id was used or not:
                        String act2 = act.replace(":", "");
                        if (!act2.equals(timezoneId)) {
                            res = parseFallback(date);
                            return res;
                        }
                    }
                }
            } else {
                res = parseFallback(date);
                return res;
            }

            final Calendar calendar = new GregorianCalendar(timezone);
            // Non-lenient, so out-of-range fields such as month 13 throw IllegalArgumentException
            // on getTime instead of rolling over.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);
            res = calendar.getTime();
            return res;
        } catch (IndexOutOfBoundsException e) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault());
                res = formatter.parse(date);
            } catch (Exception f) {
                res = parseFallback(date);
            }
        } catch (IllegalArgumentException e) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX", Locale.getDefault());
                res = formatter.parse(date);
            } catch (Exception f) {
                res = parseFallback(date);
            }
        }
        return res;
    }

    /**
     * Parse a integer located between 2 given offsets in a string
     *
     * @param value      the string to parse
     * @param beginIndex the start index for the integer in the string
     * @param endIndex   the end index for the integer in the string
     * @return the int
     * @throws NumberFormatException if the value is not a number
     */
    private static int parseDigits(final String value, int beginIndex, int endIndex) throws NumberFormatException {
        if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
            throw new NumberFormatException(value);
        }
        // use negative number to avoid overflow
        int i = beginIndex;
        int result = 0;
        int digit = 0;
        if (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value.substring(beginIndex, endIndex));
            }
            result = -digit;
        }
        while (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value.substring(beginIndex, endIndex));
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
