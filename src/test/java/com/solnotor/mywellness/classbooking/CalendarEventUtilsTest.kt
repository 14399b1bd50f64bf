/*
 * Covers the class-booking links and booking reminders built from a CalendarEvent. It runs under
 * Robolectric so that AlarmManager and NotificationManager are shadows the test can inspect.
 * buildClassUrl and parseClassUri must round-trip. A reminder scheduled for an event fires a
 * broadcast that BroadcastNotificationPublisher turns into a notification, and cancelReminder must
 * find that alarm again from an equal event.
 */
package com.solnotor.mywellness.classbooking

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.shared.BroadcastNotificationPublisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarEventUtilsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The default builds a class. Passing Service maps onto the api model's Service type, which
     * changes the link's path to service/booked.
     */
    private fun event(type: CalendarEvent.EventType = CalendarEvent.EventType.Class) = CalendarEvent().apply {
        id = "e1"; eventId = "e1"; facilityId = "f1"; partitionDate = 20260310; name = "Spinning"
        // The class lasts 1_900_003_600_000 − 1_900_000_000_000 = 3_600_000 ms, one hour, and
        // booking opens 100_000_000 ms before it starts.
        startDate = Date(1_900_000_000_000); endDate = Date(1_900_003_600_000)
        bookingOpenDate = Date(1_899_900_000_000)
        setEventType(if (type == CalendarEvent.EventType.Class) com.solnotor.mywellness.api.model.EventType.Class else com.solnotor.mywellness.api.model.EventType.Service)
    }

    @Test
    fun classLinksAreBuiltAndReadBack() {
        val url = CalendarEventUtils.buildClassUrl(context, event())
        assertEquals("https://southpacifichealthclub/classes/f1/e1/20260310", url)
        assertEquals(Triple("f1", "e1", 20260310), CalendarEventUtils.parseClassUri(Uri.parse(url)))
        // A non-numeric last segment parses as 0, while a missing segment or a service path gives
        // null.
        assertEquals(Triple("f1", "e1", 0), CalendarEventUtils.parseClassUri(Uri.parse("https://h/classes/f1/e1/today")))
        assertNull(CalendarEventUtils.parseClassUri(Uri.parse("https://h/classes/f1/e1")))
        assertNull(CalendarEventUtils.parseClassUri(Uri.parse("https://h/service/booked/f1/e1/20260310")))
        assertEquals("https://southpacifichealthclub/service/booked/f1/e1/20260310",
            CalendarEventUtils.buildClassUrl(context, event(CalendarEvent.EventType.Service)))
    }

    @Test
    fun bookingReminderFiresWhenBookingOpensAndCanBeCancelled() {
        val alarmManager = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        CalendarEventUtils.scheduleReminder(context, event())

        val alarm = alarmManager.nextScheduledAlarm!!
        // The alarm is set for the booking-open time itself, not for the class start.
        assertEquals(1_899_900_000_000, alarm.triggerAtTime)

        // the alarm's broadcast posts the prepared notification
        val broadcast = shadowOf(alarm.operation).savedIntent
        // Calling onReceive with the saved intent runs what the alarm would deliver, and the
        // posted text is the event name.
        BroadcastNotificationPublisher().onReceive(context, broadcast)
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Spinning", posted[0].extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // A freshly built event with the same fields is enough to cancel, so the reminder is found
        // by the event's data, not by the object that scheduled it.
        CalendarEventUtils.cancelReminder(context, event())
        assertNull(alarmManager.nextScheduledAlarm)
    }

    @Test
    fun twoClassesOpeningForBookingAtTheSameTimeKeepTheirOwnReminders() {
        val alarmManager = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        CalendarEventUtils.scheduleReminder(context, event())
        CalendarEventUtils.scheduleReminder(context, event().apply { id = "e2"; eventId = "e2"; name = "Yoga" })

        // Both alarms remain although they share a trigger time, so scheduling the second did not
        // replace the first.
        assertEquals(2, alarmManager.scheduledAlarms.size)
    }
}
