/*
 * Converts between calendars, the yyyyMMdd day keys used by the results store and chart, and the
 * slots of the chart's three view modes: 0 for day, 1 for week and 2 for month. indexFor maps a
 * data point to the first day of its slot, and adjustDate with setEpochDay turns that key back
 * into a calendar at 00:00. group uses both to sum many points into one point per slot. All
 * methods are static and keep no state. Calendars come from Calendar.getInstance, so days follow
 * the default time zone and weeks follow the default locale's first day of week.
 */
package com.solnotor.mywellness.results.chart;

import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.sdk.android.core.utils.UnitConverter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Date helpers of the results charts.
 */
public final class ChartDateUtils {

    private ChartDateUtils() {
    }

    /** The calendar's day as yyyyMMdd (13 December 2026 is 20261213), the form the results store keeps its ranges in. */
    public static int toDateInt(Calendar calendar) {
        // MONTH is zero-based, hence the +1. Each part has a fixed width for four-digit years, so
        // the keys sort in date order.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The key under which the results store keeps whether a period is fully downloaded: its kind and its first day. */
    public static String getPeriodKey(Calendar calendar, int period) {
        // For period 2 starting on 1 March 2026 the key is "2_20260301"; the calendar's time of
        // day is ignored.
        return period + "_" + toDateInt(calendar);
    }

    /** A calendar set to the given time. */
    public static Calendar fromMillis(long millis) {
        // This uses the default time zone and locale, which later decide which day and which week
        // a timestamp falls in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Moves the calendar to 00:00:00.000 of its day. */
    public static void resetTime(Calendar calendar) {
        // HOUR_OF_DAY is used rather than HOUR, so afternoon times are cleared as well. The date
        // fields are left untouched.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** The day key the results store compares its ranges with: the same yyyyMMdd form as {@link #toDateInt}. */
    public static int toEpochDay(Calendar calendar) {
        return toDateInt(calendar);
    }

    /** Sets the calendar to 00:00 of the day given in the store's yyyyMMdd form. */
    public static void setEpochDay(Calendar calendar, int day) {
        // Worked example: 20261213 gives year 2026, month 12 - 1 = 11 (December, zero-based) and
        // day 13. Calendars are lenient by default, so an out-of-range part such as day 32 rolls
        // into the next month instead of failing.
        calendar.set(day / 10000, (day / 100) % 100 - 1, day % 100);
        // set(year, month, day) keeps the previous time of day, so the time has to be cleared
        // here.
        resetTime(calendar);
    }

    /** The calendar field one slot of the chart spans in a view mode: a day (0), a week (1) or a month (2). */
    public static int calendarField(int mode) {
        // Any mode other than 1 or 2, including negative values, is treated as a day.
        switch (mode) {
            case 1:
                return Calendar.WEEK_OF_YEAR;
            case 2:
                return Calendar.MONTH;
            default:
                return Calendar.DAY_OF_YEAR;
        }
    }

    /** The x-axis label of the slot starting at the calendar: the day of the month, the week's first day and month, or the month. */
    public static String formatLabel(Calendar calendar, int mode) {
        // Month names come from the default locale, so the labels follow the device language.
        String pattern = mode == 2 ? "MMM" : mode == 1 ? "d MMM" : "d";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** The key of the slot starting at the calendar: its first day as yyyyMMdd. */
    public static int indexKey(Calendar calendar, int mode) {
        return toDateInt(calendar);
    }

    /** The key of the slot a point falls in: the first day of its day, week or month. */
    public static int indexFor(int mode, TgDataPoint point) {
        Calendar calendar = fromMillis(point.getTimestamp());
        if (mode == 1) {
            // Moving to the locale's first weekday stays within the same week, and that week can
            // begin in the previous month or year. With Monday first, Thursday 1 January 2026
            // becomes 29 December 2025, key 20251229.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        } else if (mode == 2) {
            // Day 1 of the point's own month, so 17 March 2026 becomes 20260301.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        // Only the date fields reach the key, so the time of day does not need resetting here.
        return indexKey(calendar, mode);
    }

    /** Moves the calendar to 00:00 of the first day of the slot with the given key, and returns it. */
    public static Calendar adjustDate(Calendar calendar, int key, int mode) {
        // The calendar passed in is changed and returned; it is not copied.
        setEpochDay(calendar, key);
        return calendar;
    }

    /** A distance in metres in the user's unit: kilometres, or miles outside the metric system. */
    public static float convertValue(int metres, UnitSystem units) {
        // Any unit system other than Metric, including null, gives miles, since the enum's equals
        // is called on Metric.
        UnitOfMeasure unit = UnitSystem.Metric.equals(units) ? UnitOfMeasure.Km : UnitOfMeasure.Mile;
        return (float) UnitConverter.convert(UnitOfMeasure.Meter, unit, metres);
    }

    /** One point per week (view mode 1), summing the points' values; its timestamp is the week's first day at 00:00. */
    public static List<TgDataPoint> groupByWeek(List<TgDataPoint> points) {
        return group(points, 1);
    }

    /** One point per calendar month (view mode 2), summing the points' values; its timestamp is the month's first day at 00:00. */
    public static List<TgDataPoint> groupByMonth(List<TgDataPoint> points) {
        return group(points, 2);
    }

    /** Sums the points per slot of the view mode, the slots {@link #indexFor} puts them in. */
    private static List<TgDataPoint> group(List<TgDataPoint> points, int mode) {
        // A LinkedHashMap keeps the slots in the order their first point arrives, so input sorted
        // by time gives output sorted by time. The keys are the slot starts in epoch milliseconds.
        Map<Long, TgDataPoint> groups = new LinkedHashMap<>();
        // A null list returns an empty list; an empty list also returns one, because the loop
        // never runs.
        if (points == null) {
            return new ArrayList<>();
        }
        for (TgDataPoint point : points) {
            // A round trip through the day key puts every point of a slot at 00:00 of the slot's
            // first day. With Monday first, points on Tuesday 3 and Friday 6 March 2026 both map
            // to Monday 2 March at 00:00 and share one sum.
            Calendar start = adjustDate(Calendar.getInstance(), indexFor(mode, point), mode);
            TgDataPoint sum = groups.get(start.getTimeInMillis());
            if (sum == null) {
                // Each sum starts from whatever a fresh TgDataPoint holds, and keeps only the
                // timestamp and the five summed values.
                sum = new TgDataPoint();
                sum.setTimestamp(start.getTimeInMillis());
                groups.put(start.getTimeInMillis(), sum);
            }
            sum.setCalories(sum.getCalories() + point.getCalories());
            sum.setDistance(sum.getDistance() + point.getDistance());
            sum.setDuration(sum.getDuration() + point.getDuration());
            sum.setSteps(sum.getSteps() + point.getSteps());
            // Intensity is added up like the other values rather than averaged.
            sum.setIntensity(sum.getIntensity() + point.getIntensity());
        }
        return new ArrayList<>(groups.values());
    }
}
