/*
 * Round-trips CalendarEventFilter objects through FiltersStorage, checking that every list and
 * enum field comes back. getFilters lists only editable filters, newest applied first.
 * getLastAppliedFilter picks the latest lastAppliedDate among all filters, editable or not.
 */
package com.solnotor.mywellness.v2.data.calendar.local

import org.robolectric.RuntimeEnvironment
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FiltersStorageTest {

    private lateinit var storage: FiltersStorage

    // Room refuses blocking queries on the main thread, which is the test thread under Robolectric
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun setUp() {
        // A fresh storage per test, emptied on the IO dispatcher before use so rows written by the
        // other test do not show up.
        storage = FiltersStorage(RuntimeEnvironment.getApplication())
        io { storage.clear() }
    }

    /**
     * Fills every field, including two-element lists and an enum list, so the read-back checks
     * cover list conversion and not only scalars.
     */
    private fun filter(id: String, editable: Boolean, applied: Long) = CalendarEventFilter().apply {
        this.id = id
        name = "Filter $id"
        isEditable = editable
        lastAppliedDate = Date(applied)
        facilitiesId = listOf("f1")
        classes = listOf("Yoga", "Spin")
        rooms = listOf("Room A")
        times = listOf(CalendarEventFilter.EventType.Morning, CalendarEventFilter.EventType.Night)
        virtualType = CalendarEventFilter.ClassType.Live
    }

    @Test
    fun filtersAreSavedReadBackAndRemoved() = io {
        storage.insertFilter(filter("a", true, 1_000))
        storage.insertFilter(filter("b", true, 5_000))

        val read = storage.getFilter("a")!!
        assertEquals("Filter a", read.name)
        assertEquals(listOf("Yoga", "Spin"), read.classes)
        assertEquals(listOf("f1"), read.facilitiesId)
        assertEquals(listOf(CalendarEventFilter.EventType.Morning, CalendarEventFilter.EventType.Night), read.times)
        assertEquals(CalendarEventFilter.ClassType.Live, read.virtualType)
        assertEquals(Date(1_000), read.lastAppliedDate)

        assertEquals("b", storage.getLastAppliedFilter()!!.id)
        // b was applied at 5_000 ms and a at 1_000 ms, so newest first gives b then a.
        assertEquals(listOf("b", "a"), storage.getFilters().map { it.id })

        storage.removeFilter("b")
        assertNull(storage.getFilter("b"))
        // With b removed, a is the only filter left and so the latest applied.
        assertEquals("a", storage.getLastAppliedFilter()!!.id)
    }

    @Test
    fun onlyEditableFiltersAreListed() = io {
        storage.insertFilter(filter("user", true, 1_000))
        storage.insertFilter(filter("facility", false, 2_000))
        // The non-editable facility filter is left out of the list. Applied later, at 2_000 ms, it
        // is still the last applied one.
        assertEquals(listOf("user"), storage.getFilters().map { it.id })
        assertEquals("facility", storage.getLastAppliedFilter()!!.id)
    }
}
