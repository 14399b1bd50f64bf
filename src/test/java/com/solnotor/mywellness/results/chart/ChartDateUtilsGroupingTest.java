/*
 * Checks how ChartDateUtils turns daily TgDataPoint values into calendar months, and how its day
 * keys convert to dates and back. The fixture has one day in January, two in February and one in
 * April. Grouping must therefore sum within a month and leave March, which has no data, out. Times
 * use the default Calendar, so keys and groups follow the device's time zone.
 */
package com.solnotor.mywellness.results.chart;

import static org.junit.Assert.assertEquals;

import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ChartDateUtilsGroupingTest {

    private static long day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and leaves only the fields set next, here 10:30 local time,
        // so each fixture point sits mid-morning.
        calendar.clear();
        calendar.set(year, month, dayOfMonth, 10, 30);
        return calendar.getTimeInMillis();
    }

    private static TgDataPoint point(long timestamp, int duration, int steps) {
        TgDataPoint point = new TgDataPoint();
        point.setTimestamp(timestamp);
        point.setDuration(duration);
        point.setSteps(steps);
        return point;
    }

    private final List<TgDataPoint> days = Arrays.asList(
            point(day(2026, Calendar.JANUARY, 30), 10, 100),
            point(day(2026, Calendar.FEBRUARY, 1), 20, 200),
            point(day(2026, Calendar.FEBRUARY, 28), 5, 50),
            point(day(2026, Calendar.APRIL, 2), 7, 70));

    @Test
    public void monthlyViewSumsEachCalendarMonthIntoOnePoint() {
        // Expected: three points in order. January has duration 10. February has duration 20 + 5 =
        // 25 and steps 200 + 50 = 250. April has duration 7. March has no data and so no point.
        List<TgDataPoint> months = ChartDateUtils.groupByMonth(days);

        assertEquals(3, months.size());
        assertEquals(10, months.get(0).getDuration());
        assertEquals(25, months.get(1).getDuration());
        assertEquals(250, months.get(1).getSteps());
        // A month's point is stamped at midnight on the first day of that month.
        Calendar february = Calendar.getInstance();
        february.setTimeInMillis(months.get(1).getTimestamp());
        assertEquals(Calendar.FEBRUARY, february.get(Calendar.MONTH));
        assertEquals(1, february.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, february.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void loaderDayKeysMatchTheRangesTheStoreKeeps() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, 9, 15, 0);
        // the loader compares its days with ranges saved by ValuesTrendsReceiver through toDateInt
        assertEquals(ChartDateUtils.toDateInt(calendar), ChartDateUtils.toEpochDay(calendar));

        // setEpochDay turns the key back into the same date at midnight, even though the source
        // calendar was set to 15:00.
        Calendar back = Calendar.getInstance();
        ChartDateUtils.setEpochDay(back, ChartDateUtils.toEpochDay(calendar));
        assertEquals(2026, back.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, back.get(Calendar.MONTH));
        assertEquals(9, back.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, back.get(Calendar.HOUR_OF_DAY));
    }
}
