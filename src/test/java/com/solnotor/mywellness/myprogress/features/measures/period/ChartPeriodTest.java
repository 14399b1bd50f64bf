/*
 * Checks how ChartPeriod places dates on a chart for the MONTH and YEAR periods, how it reduces
 * measures to one point, and how it decides whether two dates fall in the same interval. Dates are
 * built with GregorianCalendar in the default time zone, and month constants are zero-based.
 */
package com.solnotor.mywellness.myprogress.features.measures.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor;
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure;
import com.solnotor.mywellness.myprogress.features.measures.biometric.MeasuresSorter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import kotlin.Pair;

public class ChartPeriodTest {

    /**
     * Every date carries a time of hour:30, so the checks show that truncation drops both the hour
     * and the minutes.
     */
    private static Date date(int year, int month, int day, int hour) {
        return new GregorianCalendar(year, month, day, hour, 30).getTime();
    }

    /**
     * Wraps a value in a measure with a Kg weight descriptor. Only the date and the value matter
     * to these checks.
     */
    private static BiometricMeasure measure(Date date, double value) {
        BiometricDescriptor weight = new BiometricDescriptor("w", "Weight", UnitOfMeasure.Kg, null, 0.1, "",
                20.0, 300.0, null, null, Collections.emptyList(), Collections.emptyList());
        return new BiometricMeasure(weight, date, value, UnitOfMeasure.Kg, "");
    }

    @Test
    public void aMonthChartStepsByDayAndAYearChartByMonth() {
        Date june10 = date(2026, Calendar.JUNE, 10, 15);
        // The header date truncates to the first day of the month for MONTH, and to January 1 for
        // YEAR.
        assertEquals(new GregorianCalendar(2026, Calendar.JUNE, 1).getTime(), ChartPeriod.MONTH.getHeaderDate(june10));
        assertEquals(new GregorianCalendar(2026, Calendar.JANUARY, 1).getTime(), ChartPeriod.YEAR.getHeaderDate(june10));
        // The chart date truncates to the day for MONTH, and to the first day of the month for
        // YEAR.
        assertEquals(new GregorianCalendar(2026, Calendar.JUNE, 10).getTime(), ChartPeriod.MONTH.getChartDate(june10));
        assertEquals(new GregorianCalendar(2026, Calendar.JUNE, 1).getTime(), ChartPeriod.YEAR.getChartDate(june10));

        assertEquals(-20.0, ChartPeriod.MONTH.getNegativeDistanceForPreviousPointFromOrigin(june10), 0.0);
        // For June 10, MONTH places the last entry at 10, the day of the month.
        assertEquals(10.0, ChartPeriod.MONTH.getNegativeDistanceForLastEntryFromOrigin(june10), 0.0);
        // months count from January as 1
        assertEquals(6.0, ChartPeriod.YEAR.getNegativeDistanceForLastEntryFromOrigin(june10), 0.0);
    }

    @Test
    public void aYearPointAveragesItsMeasuresAndAMonthPointTakesOne() {
        // The input lists March 20 before March 2. After sorting, the March 2 value of 70.0 comes
        // first, so the list runs oldest first.
        List<BiometricMeasure> measures = MeasuresSorter.INSTANCE.invoke(Arrays.asList(
                measure(date(2026, Calendar.MARCH, 20, 8), 74.0),
                measure(date(2026, Calendar.MARCH, 2, 8), 70.0)));
        assertEquals(70.0, measures.get(0).getValue(), 0.0);

        // YEAR averages the two values, (70 + 74) / 2 = 72, and pairs the result with March 20,
        // the date of the last sorted measure.
        Pair<Date, Double> year = ChartPeriod.YEAR.getAverageMeasure(measures, true);
        assertEquals(72.0, year.getSecond(), 0.0);
        assertEquals(date(2026, Calendar.MARCH, 20, 8), year.getFirst());
        // MONTH with false gives 70.0, the value of the first sorted measure, with no averaging.
        assertEquals(70.0, ChartPeriod.MONTH.getAverageMeasure(measures, false).getSecond(), 0.0);
    }

    @Test
    public void intervalsMatchByMonthOrByYear() {
        Date march = date(2026, Calendar.MARCH, 2, 8);
        Date april = date(2026, Calendar.APRIL, 2, 8);
        // March and April share a year but not a month, so only YEAR matches them.
        assertFalse(ChartPeriod.MONTH.isSameInterval(march, april));
        assertTrue(ChartPeriod.YEAR.isSameInterval(march, april));
        assertFalse(ChartPeriod.YEAR.isSameInterval(march, date(2025, Calendar.MARCH, 2, 8)));
        // A null date never matches.
        assertFalse(ChartPeriod.YEAR.isSameInterval(march, null));
    }
}
