/*
 * Orders two moments by calendar day, comparing year, then month, then day of month, and ignoring
 * time of day. Zero means the same day.
 */
package com.solnotor.mywellness.analytics;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarUtils {

	public static int compareCalendarDays(Calendar a, Calendar b) {
		if (a.get(Calendar.YEAR) != b.get(Calendar.YEAR)) {
			// Only the sign is meaningful. March against January gives 2, not a count of days.
			return a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		} else if (a.get(Calendar.MONTH) != b.get(Calendar.MONTH)) {
			return a.get(Calendar.MONTH) - b.get(Calendar.MONTH);
		}
		return a.get(Calendar.DAY_OF_MONTH) - b.get(Calendar.DAY_OF_MONTH);
	}

	public static int compareDates(Date startDate, Date endDate) {
		Calendar c1 = new GregorianCalendar();
		c1.setTime(startDate);
		Calendar c2 = new GregorianCalendar();
		c2.setTime(endDate);
		return compareCalendarDays(c1, c2);
	}
}
