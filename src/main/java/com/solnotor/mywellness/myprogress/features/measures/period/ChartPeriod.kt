/*
 * Defines the two chart periods, month and year, and the date arithmetic each one needs. This
 * covers which start-of-period date heads a section or marks a chart point, how measures collapse
 * into one point, and how far a date lies from the edges of its period on the chart axis. MONTH
 * counts in days of a month and YEAR in months of a year, as chosen by relevantCalendarField.
 */
package com.solnotor.mywellness.myprogress.features.measures.period

import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.ui.StringResources
import com.solnotor.mywellness.contextutil.dateAtStartOfDay
import com.solnotor.mywellness.contextutil.dateAtStartOfMonth
import com.solnotor.mywellness.contextutil.dateAtStartOfYear
import com.solnotor.mywellness.contextutil.getCalendarField
import java.util.Calendar
import java.util.Date

enum class ChartPeriod(
    val textResource: Int,
    private val relevantCalendarField: Int,
    val analyticsEvent: String
) {

    MONTH(StringResources.month, Calendar.DATE, "tappedOnMonth"),
    YEAR(StringResources.year, Calendar.MONTH, "tappedOnYear");

    fun getHeaderDate(date: Date): Date {
        return when (this) {
            MONTH -> dateAtStartOfMonth(date)
            YEAR -> dateAtStartOfYear(date)
        }
    }

    fun getChartDate(date: Date): Date {
        return when (this) {
            MONTH -> dateAtStartOfDay(date)
            YEAR -> dateAtStartOfMonth(date)
        }
    }

    /**
     * The measures list must not be empty. MONTH takes the first or last measure's own value. YEAR
     * pairs that measure's date with the mean of all the values, so values of 70, 72 and 74 give
     * 72.
     */
    fun getAverageMeasure(measures: List<BiometricMeasure>, last: Boolean): Pair<Date, Double> {
        return when (this) {
            MONTH -> (if (last) measures.last() else measures.first()).let { Pair(it.date, it.value) }
            YEAR -> (if (last) measures.last() else measures.first()).date to measures.map { it.value }.average()
        }
    }

    /**
     * Returns the field minus its actual maximum, which is zero or below. For MONTH, the 10th of a
     * 31-day month gives 10 - 31 = -21. For YEAR, March (month 2, maximum 11) gives -9.
     */
    fun getNegativeDistanceForPreviousPointFromOrigin(date: Date): Double {
        val cal = Calendar.getInstance()
        cal.time = date
        val max = cal.getActualMaximum(relevantCalendarField)
        return (getCalendarField(date, relevantCalendarField) - max).toDouble()
    }

    /**
     * For MONTH, the 10th gives 10. For YEAR, March gives 3 after the shift below.
     */
    fun getNegativeDistanceForLastEntryFromOrigin(date: Date): Double {
        val calendarField = getCalendarField(date, relevantCalendarField)
        return when (relevantCalendarField) {
            // Calendar.MONTH values start at 0
            Calendar.MONTH -> {
                (calendarField + 1).toDouble()
            }
            else -> {
                calendarField.toDouble()
            }
        }
    }

    /**
     * When selectedDate is null, each field is compared with null, so the result is false.
     */
    fun isSameInterval(measureDate: Date, selectedDate: Date?): Boolean {
        val sameYear = getCalendarField(measureDate, Calendar.YEAR) == (selectedDate?.let {
            getCalendarField(it, Calendar.YEAR)
        })

        val sameMonth = getCalendarField(measureDate, Calendar.MONTH) == (selectedDate?.let {
            getCalendarField(it, Calendar.MONTH)
        })

        return when (this) {
            MONTH -> {
                sameYear && sameMonth
            }
            YEAR -> {
                sameYear
            }
        }
    }
}
