/*
 * Adds events for two facilities, then replaces one by id. Reads them back by facility and day,
 * and through a multi-field CalendarEventFilter. Deletes them per facility and day. Each test
 * starts from a cleared storage, so rows from earlier tests cannot leak in.
 */
package com.solnotor.mywellness.v2.data.calendar.local

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarEventStorageTest {

    private val storage = CalendarEventStorage()
    private val types = arrayOf(CalendarEvent.EventType.Class)

    @Before
    fun setUp() = storage.clear()

    /**
     * Builds a time on one fixed day with seconds and milliseconds zeroed, so every event falls on
     * the same day as the query date from at(12).
     */
    private fun at(hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, 10, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun event(id: String, facilityId: String, name: String, start: Int, end: Int, virtual: Boolean = false) = CalendarEvent().apply {
        this.id = id
        this.facilityId = facilityId
        this.name = name
        startDate = at(start)
        endDate = at(end)
        this.virtual = virtual
    }

    @Test
    fun eventsAreStoredFilteredAndDeleted() {
        storage.addCalendarEvents(listOf(
            event("e1", "f1", "Yoga", 9, 10),
            event("e2", "f1", "Spin", 8, 9),
            event("e3", "f1", "Yoga", 18, 19, virtual = true),
            event("e4", "f2", "Yoga", 9, 10)))
        // Re-adding e2 with a room updates the stored row instead of adding a second one, as the
        // room assertion below shows.
        storage.addOrUpdateCalendarEvent(event("e2", "f1", "Spin", 8, 9).apply { room = "Studio" })

        val day = at(12)
        // f1's events come back in start-time order: Spin at 8, Yoga at 9, then the virtual Yoga
        // at 18.
        assertEquals(listOf("e2", "e1", "e3"), storage.getCalendarEvents("f1", day, types).map { it.id })
        assertEquals("Studio", storage.getCalendarEvent("e2")!!.room)

        val filter = CalendarEventFilter().apply {
            facilitiesId = listOf("f1", "f2")
            classes = listOf("Yoga")
            times = listOf(CalendarEventFilter.EventType.Morning)
            virtualType = CalendarEventFilter.ClassType.NotVirtual
        }
        // Yoga, morning and not virtual across both facilities leaves e1 and e4. e3 is excluded as
        // virtual and evening, e2 by its class name. The ids are sorted because order across
        // facilities is not asserted.
        assertEquals(listOf("e1", "e4"), storage.getCalendarEventsFiltered(filter, day, types).map { it.id }.sorted())
        filter.times = emptyList()
        filter.virtualType = CalendarEventFilter.ClassType.Virtual
        assertEquals(listOf("e3"), storage.getCalendarEventsFiltered(filter, day, types).map { it.id })

        storage.deleteCalendarEvents("f1", day, types)
        assertTrue(storage.getCalendarEvents("f1", day, types).isEmpty())
        assertEquals(listOf("e4"), storage.getCalendarEvents("f2", day, types).map { it.id })
    }
}
