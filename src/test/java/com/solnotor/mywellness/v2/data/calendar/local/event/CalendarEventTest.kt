/*
 * Checks that isOutdated reports an event updated three minutes ago as fresh, without touching its
 * lastUpdate.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarEventTest {

    @Test
    fun checkingFreshnessLeavesTheLastUpdateAsItWas() {
        val lastUpdate = Date(System.currentTimeMillis() - 3 * 60 * 1000)
        // Stores a copy, so the date compared below cannot have been changed through the event.
        val event = CalendarEvent().apply { this.lastUpdate = Date(lastUpdate.time) }

        assertFalse(event.isOutdated())
        assertEquals(lastUpdate, event.lastUpdate)
    }
}
