package com.solnotor.mywellness.results.chart;

import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Date helpers of the results charts.
 */
public final class ChartDateUtils {

    private ChartDateUtils() {
    }

    /** The calendar's day as yyyyMMdd (13 December 2026 is 20261213), the form the results store keeps its ranges in. */
    public static int toDateInt(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The key under which the results store keeps whether a period is fully downloaded: its kind and its first day. */
    public static String getPeriodKey(Calendar calendar, int period) {
        return period + "_" + toDateInt(calendar);
    }

    /** A calendar set to the given time. */
    public static Calendar fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Moves the calendar to 00:00:00.000 of its day. */
    public static void resetTime(Calendar calendar) {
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
        calendar.set(day / 10000, (day / 100) % 100 - 1, day % 100);
        resetTime(calendar);
    }

    /** One point per calendar month, summing the points' values; its timestamp is the month's first day at 00:00. */
    public static List<TgDataPoint> groupByMonth(List<TgDataPoint> points) {
        return group(points, 1);
    }

    /** One point per calendar quarter (January, April, July, October), summing the points' values. */
    public static List<TgDataPoint> groupByQuarter(List<TgDataPoint> points) {
        return group(points, 3);
    }

    private static List<TgDataPoint> group(List<TgDataPoint> points, int months) {
        Map<Long, TgDataPoint> groups = new LinkedHashMap<>();
        if (points == null) {
            return new ArrayList<>();
        }
        for (TgDataPoint point : points) {
            Calendar start = fromMillis(point.getTimestamp());
            start.set(Calendar.MONTH, start.get(Calendar.MONTH) / months * months);
            start.set(Calendar.DAY_OF_MONTH, 1);
            resetTime(start);
            TgDataPoint sum = groups.get(start.getTimeInMillis());
            if (sum == null) {
                sum = new TgDataPoint();
                sum.setTimestamp(start.getTimeInMillis());
                groups.put(start.getTimeInMillis(), sum);
            }
            sum.setCalories(sum.getCalories() + point.getCalories());
            sum.setDistance(sum.getDistance() + point.getDistance());
            sum.setDuration(sum.getDuration() + point.getDuration());
            sum.setSteps(sum.getSteps() + point.getSteps());
            sum.setIntensity(sum.getIntensity() + point.getIntensity());
        }
        return new ArrayList<>(groups.values());
    }
}
