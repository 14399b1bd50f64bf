/*
 * Date helpers: formatting with SimpleDateFormat in a given locale or the default one, finding
 * Monday of the current week, and counting whole days between two dates on local time.
 */
package com.solnotor.mywellness.analytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static String formatDate(Date date, String format) {
        return formatDateIn(date, format, Locale.getDefault());
    }

    public static String formatDateIn(Date date, String format, Locale l) {
        // A new SimpleDateFormat is built on every call, so no formatter is shared between callers
        // or threads.
        return new SimpleDateFormat(format, l).format(date);
    }

    public static Date startOfWeek() {
        Calendar c = Calendar.getInstance();
        // On Sunday it steps back a day first, so Sunday belongs to the week starting the previous
        // Monday. The time of day is kept, not reset to midnight.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTime();
    }

    public static long daysBetween(Date dateA, Date dateB) {
        Calendar a = Calendar.getInstance();
        a.setTime(dateA);
        Calendar b = Calendar.getInstance();
        b.setTime(dateB);

        // difference in days
        long diff = (a.getTimeInMillis() + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET))
                - (b.getTimeInMillis() + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET));
        // toDays truncates toward zero. A gap of 47 hours gives 1, and a dateA earlier than dateB
        // gives a negative count.
        return TimeUnit.MILLISECONDS.toDays(diff);
    }
}
