/*
 * Exercises UserStorage. Action plans are grouped by calendar day and counted when done, and time
 * zone and facility tile lists are replaced on save. Facility actions need a refresh until saved,
 * and activity update times are keyed by a partition range. clear resets all of it.
 */
package com.solnotor.mywellness.v2.data.user.local

import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

/** The user storage over the profile database, as the user repositories call it. */
@RunWith(RobolectricTestRunner::class)
class UserStorageTest {

    private val storage = UserStorage(RuntimeEnvironment.getApplication())

    /**
     * A time on one fixed month, so plans at different hours of the same day fall into one daily
     * group.
     */
    private fun day(dayOfMonth: Int, hour: Int): Date =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, dayOfMonth, hour, 0, 0) }.time

    @Test
    fun actionPlansAreKeptPerDayAndCountedWhenDone() = runBlocking(Dispatchers.IO) {
        storage.setUserActionPlan(listOf(
            UserActionPlan(id = "a", date = day(3, 8), hasToDo = false),
            UserActionPlan(id = "b", date = day(3, 20), hasToDo = true),
            UserActionPlan(id = "c", date = day(4, 9), hasToDo = false)
        ))

        // a at 8:00 and b at 20:00 share the day of the noon query; c on the next day is left out.
        assertEquals(setOf("a", "b"), storage.getActionPlanDaily(day(3, 12)).map { it.id }.toSet())
        // One of the two plans on that day counts as done, so the count is 1, returned as a Long.
        assertEquals(1L, storage.getNumberActionPlanDone(day(3, 12)))

        storage.deleteActionPlanDaily(day(3, 12))
        assertTrue(storage.getActionPlanDaily(day(3, 12)).isEmpty())
        // Deleting one day leaves other days' plans, so c is still found by its id.
        assertEquals("c", storage.getActionPlanByLocalId("c")!!.id)
    }

    @Test
    fun listsAreReplacedAndFacilityActionsExpireUntilSaved() = runBlocking(Dispatchers.IO) {
        storage.setTimeZones(listOf(TimeZone(1, "Rome", "W. Europe", 60), TimeZone(2, "London", "GMT", 0)))
        storage.setTimeZones(listOf(TimeZone(3, "Lisbon", "GMT", 0)))
        // The second save replaced the whole list, dropping ids 1 and 2.
        assertEquals(listOf(3), storage.getTimeZones().map { it.timeZoneId })

        storage.setFacilityTiles(listOf(FacilityTile(type = "Challenges", facilityId = "f1", position = 1),
            FacilityTile(type = "Hidden", facilityId = "f1", isVisible = false)))
        // The tile with isVisible false is left out of the result.
        assertEquals(listOf("Challenges"), storage.getFacilityTiles("f1").map { it.type })

        // With no saved actions for f1 an update is required; saving them turns that off.
        assertTrue(storage.mustUpdateUserFacilityActions("f1"))
        storage.addOrUpdateUserFacilityActions(UserFacilityActions("f1", listOf("Joined")))
        assertFalse(storage.mustUpdateUserFacilityActions("f1"))
        assertEquals(listOf("Joined"), storage.getUserFacilityActions("f1")!!.actions)

        storage.saveUpdateActivities(20260301, 20260331, Date(1_000L))
        // The update time comes back as epoch millis for exactly that range.
        assertEquals(1_000L, storage.getLastUpdateActivities(20260301, 20260331))

        storage.clear()
        assertTrue(storage.getTimeZones().isEmpty())
        assertNull(storage.getUserFacilityActions("f1"))
        assertTrue(storage.mustUpdateUserFacilityActions("f1"))
        // After clear, a missing update time reads as 0 rather than null.
        assertEquals(0L, storage.getLastUpdateActivities(20260301, 20260331))
    }
}
