/*
 * Drives EventView.bindSession with EventSummary values and a category list, then reads the texts
 * and visibilities left on its child views. The tests expect categories to be looked up by the ids
 * in the session's categoriesId and placed by their type. ProgramType fills the type row, Duration
 * gets a " min" suffix, Music fills the music row and Expertise fills the level row. The date row
 * depends on whether the session is running, upcoming or ended. Each test rebinds one view, so a
 * later bind must overwrite whatever an earlier bind left.
 */
package com.solnotor.mywellness.vod.features.shared

import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.ids.ResourceIds
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EventViewTest {

    /**
     * Created once per test with the application context; every bind in a test goes to this same
     * view, which the last test relies on.
     */
    private val view = EventView(RuntimeEnvironment.getApplication())

    /**
     * c5 has the same ProgramType type as c2 but is not among the session's categoriesId, so it
     * must never reach the type row.
     */
    private val categories = listOf(
        Category("c1", "Beginner", "Expertise", emptyList(), "ch", 0, emptyList(), false),
        Category("c2", "Yoga", "ProgramType", emptyList(), "ch", 1, emptyList(), false),
        Category("c3", "30", "Duration", emptyList(), "ch", 2, emptyList(), false),
        Category("c4", "Jazz", "Music", emptyList(), "ch", 3, emptyList(), false),
        Category("c5", "Other", "ProgramType", emptyList(), "ch", 4, emptyList(), false)
    )

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Sessions carry c1 to c4, so each row has one category; the two dates select the timing
     * branch.
     */
    private fun session(start: Date?, end: Date?) =
        EventSummary(id = "e1", categoriesId = listOf("c1", "c2", "c3", "c4"), startTimestamp = start, plannedEnd = end)

    @Test
    fun aRunningSessionShowsItsCategoriesAndTheTimeElapsedSinceItsStart() {
        val now = System.currentTimeMillis()
        // The start is five minutes ago and the planned end is thirty minutes ahead, so now lies
        // inside the session and the date row shows elapsed time: 5 × 60 000 ms reads as 05:00.
        view.bindSession(session(Date(now - 5 * 60_000), Date(now + 30 * 60_000)), null, categories)

        assertEquals("Live 05:00 ago", text(ResourceIds.event_date))
        assertEquals("Yoga", text(ResourceIds.event_type))
        assertEquals("30 min", text(ResourceIds.event_duration))
        assertEquals("Jazz", text(ResourceIds.event_music))
        assertEquals("Beginner", text(ResourceIds.event_level))
        assertEquals(View.VISIBLE, view.findViewById<View>(ResourceIds.event_level).visibility)
        assertEquals(View.GONE, view.findViewById<View>(ResourceIds.revolution_event_ended).visibility)
    }

    @Test
    fun upcomingAndEndedSessionsShowTheirStartDate() {
        // Tomorrow at 10:15 in the default time zone; the expected text has no seconds, so the
        // seconds left in the Calendar do not matter.
        val tomorrow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 15)
        }
        view.bindSession(session(tomorrow.time, null), null, emptyList())
        assertEquals("Tomorrow 10:15", text(ResourceIds.event_date))
        // With an empty category list the level row becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        assertEquals(View.INVISIBLE, view.findViewById<View>(ResourceIds.event_level).visibility)

        val ended = Calendar.getInstance().apply {
            set(2024, Calendar.MARCH, 2, 9, 5)
        }
        // A fixed past start with a one-hour planned end lies wholly in the past, so the date row
        // falls back to day/month/year with hour:minute and the ended marker shows.
        view.bindSession(session(ended.time, Date(ended.timeInMillis + 3_600_000)), null, emptyList())
        assertEquals("02/03/2024 09:05", text(ResourceIds.event_date))
        assertEquals(View.VISIBLE, view.findViewById<View>(ResourceIds.revolution_event_ended).visibility)
    }

    @Test
    fun aCardReboundToASessionWithoutCategoriesShowsNoneOfThePreviousOnes() {
        // The first bind fills every row; the second uses an EventSummary holding only an id, with
        // its other defaults, and must clear each category text to empty.
        view.bindSession(session(null, null), null, categories)
        view.bindSession(EventSummary(id = "e2"), null, categories)

        assertEquals("", text(ResourceIds.event_type))
        assertEquals("", text(ResourceIds.event_duration))
        assertEquals("", text(ResourceIds.event_music))
    }
}
